/*
 * Builds the fifth calculator step for private incomes and private expenses. Both blocks register
 * their rows with one CalcInputManager as a label id, an EditText id, an input key and the monthly
 * euro unit, and each block ends in an output field for its total. Income row E is not an input.
 * Its value is read once, when the view is created, from the Calculator returned by getInstance
 * under the Unternehmerlohn key that step four registers, and it is written into a label. Two
 * expense rows get info buttons that open CalcInfoDialog instances.
 */
package de.cyrezo.startplaner.calc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;
import de.cyrezo.startplaner.core.InfoTextKey;

import org.holoeverywhere.widget.TextView;

/** Implements the fifth Calculator Step fragment - Private Einnahmen / Ausgaben */
public class CalcStep5Fragment extends Fragment implements CalcStepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned unattached for the fragment manager; the keyboard mode set next is applied to
        // the activity window.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step5_fragment, container, false);
        // keep soft keyboard hidden when the fragment opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Besides registering rows, this manager formats row E's number below, so it must exist
        // before that row is filled.
        CalcInputManager cim = new CalcInputManager(this, rootView);

        // private incomes:
        cim.registerEditText(R.id.textView_privateReturnsA, R.id.editText_privateReturnsA,
            CalculatorInputKey.CalculatorInputKeyEinnahmenKindergeld,
            CalcInputManager.EURO_MONTHLY_UNIT);
        // Income rows B to D follow the same label, field, key and unit pattern as row A.
        cim.registerEditText(R.id.textView_privateReturnsB, R.id.editText_privateReturnsB,
            CalculatorInputKey.CalculatorInputKeyEinnahmenUnterhalt,
            CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_privateReturnsC, R.id.editText_privateReturnsC,
            CalculatorInputKey.CalculatorInputKeyEinnahmenRente,
            CalcInputManager.EURO_MONTHLY_UNIT);
        // This is the last typed income row; income row E is display-only and is filled from the
        // calculator just below.
        cim.registerEditText(R.id.textView_privateReturnsD, R.id.editText_privateReturnsD,
            CalculatorInputKey.CalculatorInputKeyEinnahmenGruenderzuschuss,
            CalcInputManager.EURO_MONTHLY_UNIT);
        // special case: "Unternehmerlohn" (from previous step!)
        Calculator  calc = Calculator.getInstance();
        // The (int) cast drops any fraction, so a stored 1500.75 becomes 1500. The value is read
        // only when this view is built, so a later edit in step four shows up only after the view
        // is created again.
        int valPrivateReturnsE = (int)calc.getInput4Key(CalculatorInputKey.CalculatorInputKeyPersonalkostUnternehmerlohn);
        // A value of zero or less leaves the layout's text and colour unchanged.
        if (valPrivateReturnsE > 0) {
            // The cast needs the view to be the holoeverywhere TextView imported here; any other
            // class throws ClassCastException.
            TextView textPrivateReturnsE = (TextView)rootView.findViewById(R.id.textView_privateReturnsE);
            // The label gets the formatted number, a space, then the euro string from resources;
            // for 1500 it shows cim.formatNumber(1500) followed by that suffix.
            textPrivateReturnsE.setText(cim.formatNumber(valPrivateReturnsE) + " " + getString(R.string.calc_euro));
            // The label switches to colour c013 only when a positive value was found.
            textPrivateReturnsE.setTextColor(getResources().getColor(R.color.c013));
        }
        // sum
        cim.addOutputField(R.id.textView_privateReturnsSumme,
                CalculatorOutputKey.CalculatorOutputKeyEinnahmenSumme, CalcInputManager.EURO_UNIT);

        // private expenses:
        cim.registerEditText(R.id.textView_privateExpensesA, R.id.editText_privateExpensesA,
            CalculatorInputKey.CalculatorInputKeyAusgabenMiete,
            CalcInputManager.EURO_MONTHLY_UNIT);
        // Expense rows A to F all use the monthly unit, like the income rows.
        cim.registerEditText(R.id.textView_privateExpensesB, R.id.editText_privateExpensesB,
            CalculatorInputKey.CalculatorInputKeyAusgabenFahrzeug,
            CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_privateExpensesC, R.id.editText_privateExpensesC,
            CalculatorInputKey.CalculatorInputKeyAusgabenVersicherung,
            CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_privateExpensesD, R.id.editText_privateExpensesD,
            CalculatorInputKey.CalculatorInputKeyAusgabenFreizeit,
            CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_privateExpensesE, R.id.editText_privateExpensesE,
            CalculatorInputKey.CalculatorInputKeyAusgabenVerpflegung,
            CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_privateExpensesF, R.id.editText_privateExpensesF,
            CalculatorInputKey.CalculatorInputKeyAusgabenSonstige,
            CalcInputManager.EURO_MONTHLY_UNIT);
        // sum
        cim.addOutputField(R.id.textView_privateExpensesSumme,
                CalculatorOutputKey.CalculatorOutputKeyAusgabenSumme, CalcInputManager.EURO_UNIT);

        // setup info button / private row B
        ImageButton infoPrivateExpensesB = (ImageButton)rootView.findViewById(R.id.imageButton_privateExpensesB);
        // This info key is separate from the one step four uses for its own vehicle row B.
        infoPrivateExpensesB.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyAusgabenFahrzeugkosten));

        // setup info button / private row C
        ImageButton infoPrivateExpensesC = (ImageButton)rootView.findViewById(R.id.imageButton_privateExpensesC);
        // Only expense rows B and C get info buttons on this page.
        infoPrivateExpensesC.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyVersicherungen));

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        // Unlike steps two to four, this step returns its own title resource.
        return getString(R.string.calc_titlePrivateReturns);
    }

}
