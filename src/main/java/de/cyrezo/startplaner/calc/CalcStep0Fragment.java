package de.cyrezo.startplaner.calc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.cyrezo.startplaner.R;

/**
 * The calculator's hint page, shown first and removed by CalcActivity after the first page change.
 */
public class CalcStep0Fragment extends Fragment implements CalcStepFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.calc_step0_fragment, container, false);
	}

	@Override
	public String getFragmentTitle() {
		return getString(R.string.calc_titleTools);
	}
}
