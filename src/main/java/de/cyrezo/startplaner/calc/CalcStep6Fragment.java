/*
 * Builds the sales step of a calculator wizard, choosing one of two layouts depending on the
 * branch stored in the shared Calculator singleton. Both layouts bind input fields to calculator
 * keys through a CalcInputManager and attach info dialogs to buttons. For the non-Dienstleistung
 * layout, the two price fields also get a SalesTextWatcher that rewrites typed digits into a
 * two-decimal comma value. That layout also shows a margin output field, which is blanked while
 * the calculator reports zero.
 */
package de.cyrezo.startplaner.calc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Branche;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;
import de.cyrezo.startplaner.core.InfoTextKey;

import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.TextView;

public class CalcStep6Fragment extends Fragment implements CalcStepFragment
{
	private Calculator calc;
	
	// Formats price input as cents: typed digits are shifted two places behind the comma
	private class SalesTextWatcher implements TextWatcher
	{
		EditText edit;
		/**
		 * Starts false, so the first text change a watcher sees is only used to set this flag and
		 * is not reformatted.
		 */
		boolean userInput=false;
		public SalesTextWatcher(EditText et)
		{
			edit=et;
		}
		@Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The flag alternates: a reformat sets it false before calling setText, and the change
			// that setText causes comes back here with the flag false, only re-arms it and does
			// not recurse. Text ending in "€" is also left as is and re-arms the flag.
			if(userInput && s.toString().endsWith("€") == false)
			{
				final String str=s.toString();
				// Keeps at most three characters after the last comma, then drops the comma. For
				// example, typing 5 into "12,34" gives "12,345", then "12345", and then 123.45,
				// which becomes "123,45". Without a comma, lastIndexOf gives -1, so only the first
				// three characters are kept.
				final String digits=str.substring(0, Math.min(str.lastIndexOf(",")+4, str.length())).replace(",", "");
				final float f=digits.length() == 0 ? 0f : Float.parseFloat(digits);
				userInput = false;
				if(f > 0)
				{
					String newStr = Float.toString( f / 100f ).replace('.', ',');
					// A value with one decimal gets a trailing zero; for example, 0.1 becomes
					// "0,1" and then "0,10".
					if(newStr.charAt(newStr.length()-2) == ',')
						newStr += "0";
					edit.setText(newStr);
				}
				else
				{
					// Empty input or a zero value shows "0,00" instead of a bare "0,0".
					edit.setText("0,00");
				}
			} 
			else 
			{
				userInput = true;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Keeps the caret at the end, because setText would otherwise move it and break the
			// next typed digit.
			edit.setSelection( edit.getText().length() );
		}	
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		ViewGroup layout;
		calc = Calculator.getInstance();
		
		// Erst Darstellung:
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// The branch chosen earlier in the wizard decides which inputs this step has: hourly rate,
		// staff count, non-billable percentage and daily hours, or sales volume, purchase price,
		// selling price and margin.
		if(calc.getBranch() == Branche.BrancheDienstleistung)
		{	
			layout = (ViewGroup) inflater.inflate(R.layout.calc_step6a_fragment, container, false);

			CalcInputManager cim = new CalcInputManager(this, layout);
			cim.registerEditText(R.id.textView_salesA_typ2, R.id.editText_salesA_typ2, CalculatorInputKey.CalculatorInputKeyStundensatz, CalcInputManager.EURO_UNIT);
			cim.registerEditText(R.id.textView_salesB_typ2,	R.id.editText_salesB_typ2, CalculatorInputKey.CalculatorInputKeyAnzahlMitarbeiter, CalcInputManager.NO_UNIT);
			cim.registerEditText(R.id.textView_salesC_typ2,	R.id.editText_salesC_typ2, CalculatorInputKey.CalculatorInputKeyNichtAbrechenbareStunden, CalcInputManager.PERCENT_UNIT);
			cim.registerEditText(R.id.textView_salesD_typ2, R.id.editText_salesD_typ2, CalculatorInputKey.CalculatorInputKeyArbeitszeitProTagMitarbeiter, CalcInputManager.HOURS_UNIT);
			
			ImageButton infoSalesC2 = (ImageButton) layout.findViewById(R.id.imageButton_otherCostB);
			infoSalesC2.setOnClickListener( new CalcInfoDialog(this, InfoTextKey.InfoTextKeyNichtAbrechenbareStunden) );
			ImageButton infoSalesD2 = (ImageButton) layout.findViewById(R.id.imageButton_salesD_typ2);
			infoSalesD2.setOnClickListener( new CalcInfoDialog(this, InfoTextKey.InfoTextKeyGeplanteArbeitszeit) );
		}
		else
		{
			layout = (ViewGroup) inflater.inflate(R.layout.calc_step6b_fragment, container, false);
			CalcInputManager cim = new CalcInputManager(this, layout);
			cim.registerEditText(R.id.textView_salesA_typ1, R.id.editText_salesA_typ1, CalculatorInputKey.CalculatorInputKeyAbsatzmenge, CalcInputManager.NO_UNIT);

			cim.registerEditText(R.id.textView_salesB_typ1, R.id.editText_salesB_typ1, CalculatorInputKey.CalculatorInputKeyEinkaufspreis, CalcInputManager.EURO_CENT_UNIT);
			// The watcher is added after registerEditText on the same field, so it sees the
			// field's text changes from then on.
			EditText salesB = ((EditText) layout.findViewById(R.id.editText_salesB_typ1));
			salesB.addTextChangedListener(new SalesTextWatcher(salesB));
			
			cim.registerEditText(R.id.textView_salesC_typ1, R.id.editText_salesC_typ1, CalculatorInputKey.CalculatorInputKeyVerkaufspreis, CalcInputManager.EURO_CENT_UNIT);
			EditText salesC = ((EditText) layout.findViewById(R.id.editText_salesC_typ1));
			salesC.addTextChangedListener(new SalesTextWatcher(salesC));
			
			cim.addOutputField(R.id.textView_salesD_typ1, CalculatorOutputKey.CalculatorOutputKeyProduktionMarge, CalcInputManager.PERCENT_UNIT);
	
			// A zero margin means nothing has been computed yet, so the field is cleared rather
			// than showing a zero percentage.
			if(calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyProduktionMarge) == 0f)
				((TextView) layout.findViewById(R.id.textView_salesD_typ1)).setText("");
			
			ImageButton infoSalesD1 = (ImageButton) layout.findViewById(R.id.imageButton_rentabC);
			infoSalesD1.setOnClickListener( new CalcInfoDialog(this, InfoTextKey.InfoTextKeyMarge) );
		}
		
		return layout;
	}
	@Override
	public String getFragmentTitle()
	{
		return getString(R.string.calc_titleSales);
	}
}
