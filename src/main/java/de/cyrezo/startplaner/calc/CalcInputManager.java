/*
 * Binds a step fragment's EditTexts to Calculator input keys and its TextViews to output keys.
 * Registering fills each field from the shared Calculator, in German number format with a unit
 * suffix. When an input field loses focus, its text is stripped of unit and grouping, parsed,
 * written to the Calculator and reformatted, and every registered output is recomputed. Output
 * views, keys and units are kept in three parallel lists that share an index.
 */
package de.cyrezo.startplaner.calc;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

class CalcInputManager {

	//Unit
	public static final int NO_UNIT = 0;
	/**
	 * Unit codes decide the suffix text and how focus loss parses a field; only EURO_CENT_UNIT is
	 * kept as a two-decimal value.
	 */
	public static final int EURO_UNIT = 1;
	public static final int EURO_MONTHLY_UNIT = 2;
	public static final int HOURS_UNIT = 3;
	public static final int PERCENT_UNIT = 4;
	public static final int EURO_CENT_UNIT = 5;
	
	
	private Fragment frag;
	private ViewGroup rootView;
	private Calculator calc;
	private ArrayList<TextView> outputView;
	private ArrayList<CalculatorOutputKey> outputKey;
	private ArrayList<Integer> outputUnit;
	
	/**
	 * Leaves every field null; the other methods need the two-argument constructor.
	 */
	public CalcInputManager(){}

	public CalcInputManager(Fragment frag, ViewGroup rootView) {
		this.calc = Calculator.getInstance();
		this.frag = frag;
		this.rootView = rootView;
		this.outputView = new ArrayList<TextView>();
		this.outputKey = new ArrayList<CalculatorOutputKey>();
		this.outputUnit = new ArrayList<Integer>();
	}
	
	public void registerEditText(int viewId, CalculatorInputKey inputKey, int unit) {
		// A label id of 0 means no label is wired up.
		registerEditText(0, viewId, inputKey, unit);
	}
	
	public void registerEditText(int labelId, int viewId, CalculatorInputKey inputKey, int unit) {
		// The EditText field
		final EditText edit = (EditText) rootView.findViewById(viewId);
		// The corresponding label
		if(labelId != 0) {
			final TextView label = (TextView) rootView.findViewById(labelId);
			label.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Do the same as the EditText would do, if you would click there
					edit.requestFocus();
				}
			});
		}
		
		// Get and read current value from Calculator
		if(unit == EURO_CENT_UNIT){
			float calcValFloat = calc.getInput4Key(inputKey);
			// A cent value of zero or less leaves the field empty, so its hint shows.
			if (calcValFloat > 0) {
				edit.setText(formatEuroCent(calcValFloat) + " " + getValueUnit(unit));
			}
		}else{
			// Other units are shown as whole numbers by truncation, so 12.7 is shown as 12; 0
			// leaves the field empty.
			int calcVal = (int) (calc.getInput4Key(inputKey));
			if (calcVal != 0) {
				String valText = formatNumber(calcVal);
				if (unit != NO_UNIT) {
					valText = valText + " " + getValueUnit(unit);
				}
				edit.setText(valText);
			}
		}

		// Edit Text listener
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Done clears focus, which fires CalcInputFocus and stores the value, then
					// hides the keyboard; other actions fall through to default handling.
					InputMethodManager imm = (InputMethodManager) frag.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					v.clearFocus();
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}
		});
		
		// Focus change listener
		edit.setOnFocusChangeListener(new CalcInputFocus(inputKey, unit));
	}
	
	public void addOutputField(int textViewId, CalculatorOutputKey outputKey, int unit) {
		// The TextView for the output
		TextView text = (TextView) rootView.findViewById(textViewId);
		// Get and save value from calculator -> first sync
		text.setText(formatNumber((int) (0.5 + calc.getOutput4Key(outputKey )))+ " " + getValueUnit(unit));
		
		// The three lists are appended together so that index i always describes one output field.
		this.outputView.add(text);
		this.outputKey.add(outputKey);
		this.outputUnit.add(unit);
	}

	/**
	 * All euro units share one suffix; NO_UNIT and unknown codes give an empty string.
	 */
	public String getValueUnit(int unitId) {
		String mUnit = "";
		switch (unitId) {
		case EURO_UNIT:
			mUnit = frag.getString(R.string.calc_euro);
			break;
		case EURO_MONTHLY_UNIT:
			mUnit = frag.getString(R.string.calc_euro);
			break;
		case EURO_CENT_UNIT:
			mUnit = frag.getString(R.string.calc_euro);
			break;
		case PERCENT_UNIT:
			mUnit = frag.getString(R.string.calc_percent);
			break;
		case HOURS_UNIT:
			mUnit = frag.getString(R.string.calc_hours);
			break;
		default:
			mUnit = "";
		}
		return mUnit;
	}
	
	public String formatNumber(int number) {
		// German grouping uses dots, so 12345 becomes "12.345".
		NumberFormat nf = NumberFormat.getInstance(Locale.GERMANY);
		return nf.format(number);
	}

	public String formatEuroCent(float number) {
		NumberFormat nf = NumberFormat.getInstance(Locale.GERMANY);
		// Always two decimals with a comma, so 3.5 becomes "3,50".
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		return nf.format(number);
	}
	
	/**
	 * Returns an empty string when parsing fails; "1.234" gives "1234".
	 */
	public String parseNumber(String number) {
		String value = "";

		NumberFormat nf = NumberFormat.getInstance(Locale.GERMANY);
		try {
			value = nf.parse(number).toString();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return value;
	}
	
	//INNER CLASSES
	
	class CalcInputFocus implements View.OnFocusChangeListener{
		private CalculatorInputKey inputKey;
		private int unit;
		/**
		 * Saved when the field gains focus and put back when it loses focus.
		 */
		private String hint = "";
		
		public CalcInputFocus(CalculatorInputKey theKey, int unit){
			inputKey = theKey;
			this.unit = unit;
		}
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String val = ((EditText) v).getText().toString();
			//Called when EditText gets or loses focus
			if(hasFocus){ //opened keyboard
	        	InputMethodManager imgr = (InputMethodManager) frag.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imgr.showSoftInput(v, 0);
				hint = ((EditText) v).getHint().toString();
	        	// A cent field is reset to "0,00" with the cursor at the end, discarding its shown
	        	// value; other fields clear only their hint.
	        	if(unit == EURO_CENT_UNIT){
	        		((EditText) v).setText("0,00");
	        		((EditText) v).setSelection(((EditText) v).getText().length());
	        	}else{
	        		((EditText) v).setHint("");
				}
			}else{ //closed keyboard
	        	((EditText) v).setHint(hint);
				// An empty field stores 0 in the Calculator.
				if(val.equals("")){
					calc.setInput4Key(inputKey, 0);
					((EditText) v).setText("");
				}else{
					if(unit == EURO_CENT_UNIT){
						// The comma becomes a dot for Float.valueOf, so "12,50" stores 12.5.
						calc.setInput4Key(inputKey,Float.valueOf(val.replace(',','.')));
						((EditText) v).setText(val +" "+ getValueUnit(unit));
					}else{
						String numVal = "";
						// "1.500 €" becomes "1500"; text left with other characters makes
						// Integer.valueOf throw NumberFormatException.
						if(unit == EURO_UNIT || unit == EURO_MONTHLY_UNIT)
							numVal = val.replaceAll(" €", "").replaceAll("\\.","");
						else
							numVal = val.replace(" " + getValueUnit(unit), "").replaceAll("\\.","").trim();
						int val2 = Integer.valueOf(numVal);
						calc.setInput4Key(inputKey,val2);
						((EditText) v).setText(formatNumber(val2) + " " + getValueUnit(unit));
			        	
					}
				}
				
				//Output
				for(int i = 0; i < outputView.size(); i++){
					// Outputs are refreshed only here, after an input is committed, in
					// registration order.
					outputView.get(i).setText(formatNumber(Math.round(calc.getOutput4Key(outputKey.get(i)))) + " " + getValueUnit(outputUnit.get(i)));
				}
	        }
		}
	}
		

}
