/*
 * Builds the fourth calculator step for personnel costs and other running costs. One
 * CalcInputManager receives each input row as a label id, an EditText id, an input key and the
 * monthly euro unit, and each of the two blocks ends with an output field for its total. Three
 * other-cost rows and one personnel row also get info buttons, each wired to a CalcInfoDialog with
 * its own info-text key. The first personnel row is registered under the Unternehmerlohn key,
 * which the fifth step later reads back from the calculator to show on its income side.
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
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;
import de.cyrezo.startplaner.core.InfoTextKey;

/** Implements the fourth Calculator Step fragment - Kosten (Personal & Sonstige) */
public class CalcStep4Fragment extends Fragment implements CalcStepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned unattached for the fragment manager to add; the keyboard mode set next affects
        // the whole activity window.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step4_fragment, container, false);
        // keep soft keyboard hidden when the fragment opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // As in the other steps, the manager is given this fragment and the newly inflated root
        // view, and it lives only for this call.
        CalcInputManager cim = new CalcInputManager(this, rootView);

        // The fifth step reads this key directly to show the amount as a private income line, so
        // renaming or swapping the key here breaks that display.
        cim.registerEditText(R.id.textView_personalCostA, R.id.editText_personalCostA,
                CalculatorInputKey.CalculatorInputKeyPersonalkostUnternehmerlohn,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_personalCostB, R.id.editText_personalCostB,
                CalculatorInputKey.CalculatorInputKeyPersonalkostVollzeitmitarbeiter,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // This is the output field for the personnel block, shown in the plain euro unit.
        cim.addOutputField(R.id.textView_personalCostSumme,
                CalculatorOutputKey.CalculatorOutputKeyPersonalkostenSumme, CalcInputManager.EURO_UNIT);

        // The other-cost row ids run from B to G, six rows in all, with no row A registered.
        cim.registerEditText(R.id.textView_otherCostB, R.id.editText_otherCostB,
                CalculatorInputKey.CalculatorInputKeySonstigeFahrzeug,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_otherCostC, R.id.editText_otherCostC,
                CalculatorInputKey.CalculatorInputKeySonstigeReise,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_otherCostD, R.id.editText_otherCostD,
                CalculatorInputKey.CalculatorInputKeySonstigeReparaturen,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_otherCostE, R.id.editText_otherCostE,
                CalculatorInputKey.CalculatorInputKeySonstigeLeasing,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_otherCostF, R.id.editText_otherCostF,
                CalculatorInputKey.CalculatorInputKeySonstigeBueroausstattung,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_otherCostG, R.id.editText_otherCostG,
                CalculatorInputKey.CalculatorInputKeySonstigeSonstiges,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // The other-cost total follows its six monthly rows.
        cim.addOutputField(R.id.textView_otherSumme,
                CalculatorOutputKey.CalculatorOutputKeySonstigeSumme, CalcInputManager.EURO_UNIT);

        // setup info button / personal row B
        ImageButton infoPersonalCostB = (ImageButton) rootView.findViewById(R.id.imageButton_privateExpensesB);
        // Opens the Vollzeitmitarbeiter info text; the button id is looked up in this step's
        // inflated layout, even though its name reads privateExpensesB.
        infoPersonalCostB.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyVollzeitmitarbeiter));

        // setup info button / other row B
        ImageButton infoOtherCostB = (ImageButton) rootView.findViewById(R.id.imageButton_otherCostB);
        // Only rows B, D and F of the other costs get info buttons; rows C, E and G have none.
        infoOtherCostB.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeySontigerFahrzeugkosten));

        // setup info button / other row D
        ImageButton infoOtherCostD = (ImageButton) rootView.findViewById(R.id.imageButton_otherCostD);
        // The repair row gets its own info key.
        infoOtherCostD.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyReparaturen));

        // setup info button / other row F
        ImageButton infoOtherCostF = (ImageButton) rootView.findViewById(R.id.imageButton_otherCostF);
        // The office-equipment row gets its own info key.
        infoOtherCostF.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyBurodedarf));

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        // Returns the same heading as steps two and three.
        return getString(R.string.calc_titleInternalCost);
    }

}
