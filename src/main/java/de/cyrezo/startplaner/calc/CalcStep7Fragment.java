/*
 * Shows a profit-and-loss table for one calculator step. Each row pairs a euro amount with a
 * percentage, both read from the shared Calculator singleton, and two toggle buttons switch every
 * row between the monthly and yearly keys. onCreateView finds all text views, wires the toggle and
 * info buttons, hides the rentabB row for Branche.BrancheDienstleistung, and then fills the table
 * once through setGUVValues. The mode field is the only state that the toggles and setGUVValues
 * share. setGUVValues may run only after the text views are found and while the fragment is
 * attached, and setMenuVisibility checks both before it refreshes.
 */
package de.cyrezo.startplaner.calc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Branche;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorOutputKey;
import de.cyrezo.startplaner.core.InfoTextKey;

public class CalcStep7Fragment extends Fragment implements CalcStepFragment {

	/**
	 * Selected period: 1 makes setGUVValues read the Monat keys, and any other value makes it read
	 * the Jahr keys. It starts at 1, so the first fill is monthly, and only the two toggle
	 * listeners change it.
	 */
	private int mode = 1;
	
	/**
	 * Segmented toggle whose listeners restyle both buttons together, so the left button is dark
	 * for monthly and the right button is dark for yearly.
	 */
	Button guvMonthly;
	Button guvYearly;
	
	/**
	 * Column 1 of each row holds a formatted euro amount and column 2 a rounded percentage. For
	 * the four private and superimposition rows, setGUVValues blanks column 2 in both modes.
	 */
	TextView rentabA1, rentabA2, rentabB1, rentabB2, rentabC1, rentabC2, rentabD1, rentabD2, rentabE1, rentabE2, rentabF1, rentabF2, rentabG1, rentabG2, rentabI1, rentabI2, rentabJ1, rentabJ2,
	prvReturnsSumme1, prvReturnsSumme2, prvExpensesSumme1, prvExpensesSumme2, prvReturnsExpenses1, prvReturnsExpenses2, superimposition1, superimposition2;
	
	/**
	 * Singleton read again on every fill, so the table shows whatever the Calculator holds at the
	 * moment setGUVValues runs.
	 */
	Calculator calc;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step7_fragment, container, false);

		calc = Calculator.getInstance();
		
		rentabA1 = (TextView)rootView.findViewById(R.id.textView_rentabA_1);
		rentabA2 = (TextView)rootView.findViewById(R.id.textView_rentabA_2);
		rentabB1 = (TextView)rootView.findViewById(R.id.textView_rentabB_1);
		rentabB2 = (TextView)rootView.findViewById(R.id.textView_rentabB_2);
		rentabC1 = (TextView)rootView.findViewById(R.id.textView_rentabC_1);
		rentabC2 = (TextView)rootView.findViewById(R.id.textView_rentabC_2);
		rentabD1 = (TextView)rootView.findViewById(R.id.textView_rentabD_1);
		rentabD2 = (TextView)rootView.findViewById(R.id.textView_rentabD_2);
		rentabE1 = (TextView)rootView.findViewById(R.id.textView_rentabE_1);
		rentabE2 = (TextView)rootView.findViewById(R.id.textView_rentabE_2);
		rentabF1 = (TextView)rootView.findViewById(R.id.textView_rentabF_1);
		rentabF2 = (TextView)rootView.findViewById(R.id.textView_rentabF_2);
		rentabG1 = (TextView)rootView.findViewById(R.id.textView_rentabG_1);
		rentabG2 = (TextView)rootView.findViewById(R.id.textView_rentabG_2);
		rentabI1 = (TextView)rootView.findViewById(R.id.textView_rentabI_1);
		rentabI2 = (TextView)rootView.findViewById(R.id.textView_rentabI_2);
		rentabJ1 = (TextView)rootView.findViewById(R.id.textView_rentabJ_1);
		rentabJ2 = (TextView)rootView.findViewById(R.id.textView_rentabJ_2);
		prvReturnsSumme1 = (TextView)rootView.findViewById(R.id.textView_prvReturnsSumme_1);
		prvReturnsSumme2 = (TextView)rootView.findViewById(R.id.textView_prvReturnsSumme_2);
		prvExpensesSumme1 = (TextView)rootView.findViewById(R.id.textView_prvExpensesSumme_1);
		prvExpensesSumme2 = (TextView)rootView.findViewById(R.id.textView_prvExpensesSumme_2);
		prvReturnsExpenses1 = (TextView)rootView.findViewById(R.id.textView_prvReturnsExpenses_1);
		prvReturnsExpenses2 = (TextView)rootView.findViewById(R.id.textView_prvReturnsExpenses_2);
		// superimposition2 is also the null check that setMenuVisibility uses to tell whether
		// these lookups have run.
		superimposition1 = (TextView)rootView.findViewById(R.id.textView_superimposition_1);
		superimposition2 = (TextView)rootView.findViewById(R.id.textView_superimposition_2);
		
		guvMonthly = (Button)rootView.findViewById(R.id.button_guv_monthly);
		// guvYearly is assigned only below, but this listener dereferences it at click time, which
		// comes after onCreateView has returned.
		guvMonthly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// A click on the period that is already selected does nothing, so the table is
				// neither restyled nor refilled for no change.
				if(mode != 1){
					mode = 1;
					guvMonthly.setBackgroundResource(R.drawable.calc_left_round_dark);
					guvYearly.setBackgroundResource(R.drawable.calc_right_round);
					setGUVValues();
				}
			}
		});
		
		guvYearly = (Button)rootView.findViewById(R.id.button_guv_yearly);
		guvYearly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				if(mode != 2){
					mode = 2;
					guvMonthly.setBackgroundResource(R.drawable.calc_left_round);
					guvYearly.setBackgroundResource(R.drawable.calc_right_round_dark);
					setGUVValues();
				} 
			}
		});
		
		// With GONE the row bound to the Material keys takes no space, but setGUVValues still
		// writes its two cells.
		LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.linearLayout_rentabB);
		if ( calc.getBranch() == Branche.BrancheDienstleistung ) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
		
		// Each info button opens a CalcInfoDialog with the InfoTextKey for its row: rentabC gets
		// DeckungsbeitragI, rentabE gets DeckungsbeitragII, rentabI gets EBITDA and rentabJ gets
		// EBIT.
		ImageButton ImageButton_rentabC = (ImageButton)rootView.findViewById(R.id.imageButton_rentabC);
		ImageButton_rentabC.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyDeckungsbeitragI));
		
		ImageButton ImageButton_rentabE = (ImageButton)rootView.findViewById(R.id.imageButton_rentabE);
		ImageButton_rentabE.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyDeckungsbeitragII));
		
		ImageButton ImageButton_rentabI = (ImageButton)rootView.findViewById(R.id.imageButton_rentabI);
		ImageButton_rentabI.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyEBITDA));
		
		ImageButton ImageButton_rentabJ = (ImageButton)rootView.findViewById(R.id.imageButton_rentabJ);
		ImageButton_rentabJ.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyEBIT));
		
		// First fill, done after every view lookup, so each rebuild of the view shows the
		// Calculator's current values.
		setGUVValues();
		
		return rootView;
	}
	
	/**
	 * Math.round(float) rounds half up to the nearest int: 2.5 becomes 3, -2.5 becomes -2, and
	 * 12.49 becomes 12. Values outside the int range clamp to Integer.MAX_VALUE or
	 * Integer.MIN_VALUE.
	 */
	private int roundFloat(float percent) {
		return Math.round(percent);
	}
	
	/**
	 * Rewrites every cell from the Calculator for the current mode. Callers must run it after
	 * onCreateView has found the text views and while the fragment is attached, because getString
	 * needs the fragment's resources.
	 */
	private void setGUVValues() {
		
		// Created on each call only for formatNumber, which is applied to the euro column;
		// percentages are printed as the plain rounded int.
		CalcInputManager cim = new CalcInputManager();
		
		// Example: a monthly Umsatzerloese of 1234.6 euro and 12.5 percent gives column 1 as
		// formatNumber(1235) plus a space and calc_euro, and column 2 as 13 plus a space and
		// calc_percent.
		if(mode == 1){
			rentabA1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUmsatzerloeseMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabA2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUmsatzerloeseMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabB1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMaterialMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabB2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMaterialMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabC1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsbeitragIMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabC2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsbeitragIMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabD1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPersonalMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabD2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPersonalMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabE1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsIIMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabE2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsIIMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabF1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyAbschreibungMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabF2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyAbschreibungMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabG1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeySonstigeMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabG2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeySonstigeMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabI1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITDAMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabI2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITDAMonatPercent)) + " " + getString(R.string.calc_percent));
			rentabJ1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITMonatEuro))) + " " + getString(R.string.calc_euro));
			rentabJ2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITMonatPercent)) + " " + getString(R.string.calc_percent));
			prvReturnsSumme1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPrivateEinnahmenMonat))) + " " + getString(R.string.calc_euro));
			// Cleared in both branches, so these cells end blank whatever the layout held.
			prvReturnsSumme2.setText("");
			prvExpensesSumme1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPrivateAusgabenMonat))) + " " + getString(R.string.calc_euro));
			prvExpensesSumme2.setText("");
			prvReturnsExpenses1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPrivteMonat))) + " " + getString(R.string.calc_euro));
			prvReturnsExpenses2.setText("");
			superimposition1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUeberUnterdeckungMonat))) + " " + getString(R.string.calc_euro));
			superimposition2.setText("");
		} else {
			rentabA1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUmsatzerloeseJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabA2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUmsatzerloeseJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabB1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMaterialJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabB2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyMaterialJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabC1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsbeitragIJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabC2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsbeitragIJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabD1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPersonalJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabD2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPersonalJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabE1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsIIJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabE2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyDeckungsIIJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabF1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyAbschreibungJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabF2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyAbschreibungJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabG1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeySonstigeJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabG2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeySonstigeJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabI1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITDAJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabI2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITDAJahrPercent)) + " " + getString(R.string.calc_percent));
			rentabJ1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITJahrEuro))) + " " + getString(R.string.calc_euro));
			rentabJ2.setText(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITJahrPercent)) + " " + getString(R.string.calc_percent));
			prvReturnsSumme1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPrivateEinnahmenJahr))) + " " + getString(R.string.calc_euro));
			prvReturnsSumme2.setText("");
			prvExpensesSumme1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPrivateAusgabenJahr))) + " " + getString(R.string.calc_euro));
			prvExpensesSumme2.setText("");
			prvReturnsExpenses1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyPrivateJahr))) + " " + getString(R.string.calc_euro));
			prvReturnsExpenses2.setText("");
			superimposition1.setText(cim.formatNumber(roundFloat(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUeberUnterdeckungJahr))) + " " + getString(R.string.calc_euro));
			superimposition2.setText("");
		}
	}
	
	/**
	 * The pager builds this page while the private page before it is still being filled in, and
	 * makes it the shown page (menu visible) without building it again: refresh then. A page that
	 * is not attached (yet) is filled by onCreateView when it is.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// superimposition2 != null shows that onCreateView's lookups have run, and isAdded guards
		// the getString calls inside setGUVValues. Hiding the page (menuVisible false) never
		// refreshes it.
		if (menuVisible && superimposition2 != null && isAdded())
			setGUVValues();
	}

	@Override
	public String getFragmentTitle() {
		// Title comes from resources, so this needs an attached fragment.
		return this.getString(R.string.calc_titleGUV);
	}
	
}
