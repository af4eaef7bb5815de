/*
 * Builds the second calculator step for room, advertising and communication costs. One
 * CalcInputManager, created with this fragment and the inflated layout, receives each row as a
 * label id, an EditText id, a calculator input key and the monthly euro unit. After the
 * advertising rows and after the communication rows it adds an output field for that block's total
 * in the plain euro unit. The room-cost row comes before the advertising block and has no total
 * field of its own.
 */
package de.cyrezo.startplaner.calc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;

/** Implements the second Calculator Step fragment - Kosten (Werbe & Komunikation) */
public class CalcStep2Fragment extends Fragment implements CalcStepFragment {

    Calculator calc;

    EditText mRoomCostA;
    EditText mAdvertCostA;
    EditText mAdvertCostB;
    EditText mAdvertCostC;
    EditText mAdvertCostD;
    TextView mAdvertCostSumme;
    EditText mCommCostA;
    EditText mCommCostB;
    EditText mCommCostC;
    EditText mCommCostD;
    TextView mCommCostSumme;
    LinearLayout main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container because the fragment manager adds the
        // returned view itself; the keyboard mode set next applies to the hosting activity's whole
        // window and stays in force after this step is left.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step2_fragment, container, false);

        // keep soft keyboard hidden when the fragment opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A new manager is built on every onCreateView call and held only in this local variable,
        // so registrations from an earlier view are not reused.
        CalcInputManager cim = new CalcInputManager(this, rootView);

        // Each row passes the label view id first, then the input field id, then the key and the
        // unit; every row below follows the same pattern.
        cim.registerEditText(R.id.textView_roomCostA, R.id.editText_roomCostA,
                CalculatorInputKey.CalculatorInputKeyRaumkosten,
                CalcInputManager.EURO_MONTHLY_UNIT);

        cim.registerEditText(R.id.textView_advertCostA, R.id.editText_advertCostA,
                CalculatorInputKey.CalculatorInputKeyWerbekostInternet,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_advertCostB, R.id.editText_advertCostB,
                CalculatorInputKey.CalculatorInputKeyWerbekostZeitung,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_advertCostC, R.id.editText_advertCostC,
                CalculatorInputKey.CalculatorInputKeyWerbekostRadio,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_advertCostD, R.id.editText_advertCostD,
                CalculatorInputKey.CalculatorInputKeyWerbekostFernsehen,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // The sum row uses the plain euro unit while its four inputs use the monthly unit, and its
        // value comes from an output key rather than from typing.
        cim.addOutputField(R.id.textView_advertCostSumme,
            CalculatorOutputKey.CalculatorOutputKeyWerbekosten, CalcInputManager.EURO_UNIT);

        cim.registerEditText(R.id.textView_commCostA, R.id.editText_commCostA,
            CalculatorInputKey.CalculatorInputKeyKommunikationTelefon,
            CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_commCostB, R.id.editText_commCostB,
                CalculatorInputKey.CalculatorInputKeyKommunikationHandy,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_commCostC, R.id.editText_commCostC,
                CalculatorInputKey.CalculatorInputKeyKommunikationInternet,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_commCostD, R.id.editText_commCostD,
                CalculatorInputKey.CalculatorInputKeyKommunikationSchriftverkehr,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // This closes the communication block in the same way: four monthly inputs followed by a
        // total in the plain euro unit.
        cim.addOutputField(R.id.textView_commCostSumme,
                CalculatorOutputKey.CalculatorOutputKeyKommunikationSumme, CalcInputManager.EURO_UNIT);

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        // Returns the same title resource as steps three and four, so all three cost pages share
        // one heading.
        return getString(R.string.calc_titleInternalCost);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
