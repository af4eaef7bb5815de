/*
 * Shows the calculator's result page: monthly sales and monthly quantity read from the Calculator
 * singleton, with colour and wording chosen by whether the sales value is negative. The class
 * fills the page only in onCreateView.
 */
package de.cyrezo.startplaner.calc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Branche;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorOutputKey;

public class CalcStep8Fragment extends Fragment implements CalcStepFragment {

	Calculator calc;
	
	TextView monSales, monHoursLabel, monHours, resText, resHint;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step8_fragment, container, false);
		
		calc = Calculator.getInstance();
		CalcInputManager cim = new CalcInputManager();

		resText = (TextView)rootView.findViewById(R.id.textView_resultText);
		resHint = (TextView)rootView.findViewById(R.id.textView_resultHint);
		// The cast truncates toward zero before the test, so -0.7 becomes 0 and counts as the good
		// case. Only values at -1 or below switch to c008 and the calc_resultABad and
		// calc_resultDBad texts; in the good case both views keep the text the layout holds.
		if ( (int)calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMonatlichUmsatz) >= 0 ) {
			resText.setTextColor(getResources().getColor(R.color.c007));
			resHint.setTextColor(getResources().getColor(R.color.c007));
		} else { // not profitable
			resText.setTextColor(getResources().getColor(R.color.c008));
			resHint.setTextColor(getResources().getColor(R.color.c008));
			resText.setText(R.string.calc_resultABad);
			resHint.setText(R.string.calc_resultDBad);
		}
		
		monSales = (TextView)rootView.findViewById(R.id.textView_monthlySales);
		monHoursLabel = (TextView)rootView.findViewById(R.id.textView_monthlyHoursLabel);
		monHours = (TextView)rootView.findViewById(R.id.textView_monthlyHours);
		
		monSales.setText(cim.formatNumber((int)calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMonatlichUmsatz)) + " " + getString(R.string.calc_euro));
		// Only BrancheDienstleistung labels the quantity with calc_resultC1 and appends the hours
		// unit. Other branches show the bare formatted number under calc_resultC2.
		if (calc.getBranch() == Branche.BrancheDienstleistung) {
			monHoursLabel.setText(getString(R.string.calc_resultC1));
			monHours.setText(cim.formatNumber((int)calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMonatlichAbsatzmenge)) + " " + getString(R.string.calc_hours));
		} else {
			monHoursLabel.setText(getString(R.string.calc_resultC2));
			monHours.setText(cim.formatNumber((int)calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMonatlichAbsatzmenge)));
		}
		
		return rootView;
	}
	
	@Override
	public String getFragmentTitle() {
		return this.getString(R.string.calc_titleResult);
	}
	
}
