/*
 * Builds the third calculator step with three cost blocks: insurances, consulting and one-off
 * costs. Each block registers its input rows with one CalcInputManager as a label id, an EditText
 * id, an input key and the monthly euro unit. Each block then ends with an output field for its
 * total in the plain euro unit. The soft keyboard is kept hidden on the activity window when the
 * view is created, and the step shares its heading with the other cost steps.
 */
package de.cyrezo.startplaner.calc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;

/** Implements the third Calculator Step fragment - Kosten (Versicherungen, Beratung & Einmalige) */
public class CalcStep3Fragment extends Fragment implements CalcStepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, since the returned view is added by the fragment
        // manager; the keyboard mode set next belongs to the activity window, not to this
        // fragment.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step3_fragment, container, false);
        // keep soft keyboard hidden when the fragment opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A fresh manager is created for each view and kept only in this local variable; the
        // fragment holds no fields of its own.
        CalcInputManager cim = new CalcInputManager(this, rootView);

        // These are the four insurance rows, and each one is tied to its own CalculatorInputKey
        // entry.
        cim.registerEditText(R.id.textView_insurancesA, R.id.editText_insurancesA,
                CalculatorInputKey.CalculatorInputKeyVersicherungBetriebshaftpflicht,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_insurancesB, R.id.editText_insurancesB,
                CalculatorInputKey.CalculatorInputKeyVersicherungBrand,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_insurancesC, R.id.editText_insurancesC,
                CalculatorInputKey.CalculatorInputKeyVersicherungUnfallschutz,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_insurancesD, R.id.editText_insurancesD,
                CalculatorInputKey.CalculatorInputKeyVersicherungSonstige,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // The insurance total is read through an output key, not typed in, and is shown in the
        // plain euro unit.
        cim.addOutputField(R.id.textView_insurancesSumme,
                CalculatorOutputKey.CalculatorOutputKeyVersicherungenSumme, CalcInputManager.EURO_UNIT);

        // Three consulting rows follow the same pattern of label id, field id, key and unit.
        cim.registerEditText(R.id.textView_consultingA, R.id.editText_consultingA,
                CalculatorInputKey.CalculatorInputKeyBeratungskostSteuerberater,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_consultingB, R.id.editText_consultingB,
                CalculatorInputKey.CalculatorInputKeyBeratungskostUnternehmensberater,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_consultingC, R.id.editText_consultingC,
                CalculatorInputKey.CalculatorInputKeyBeratungskostSonstige,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // The consulting total comes after its three inputs, using the same unit as the other
        // totals.
        cim.addOutputField(R.id.textView_consultingSumme,
                CalculatorOutputKey.CalculatorOutputKeyBeratungskosten, CalcInputManager.EURO_UNIT);

        // The one-off block starts here with three rows, each with its own label and input id.
        cim.registerEditText(R.id.textView_singleConsA, R.id.editText_singleConsA,
                CalculatorInputKey.CalculatorInputKeyEinmaligeGruendercoaching,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_singleConsB, R.id.editText_singleConsB,
                CalculatorInputKey.CalculatorInputKeyEinmaligeNotar,
                CalcInputManager.EURO_MONTHLY_UNIT);
        cim.registerEditText(R.id.textView_singleConsC, R.id.editText_singleConsC,
                CalculatorInputKey.CalculatorInputKeyEinmaligeRechtsanwalt,
                CalcInputManager.EURO_MONTHLY_UNIT);
        // This closes the one-off block with its total in the plain euro unit.
        cim.addOutputField(R.id.textView_singleConsSumme, CalculatorOutputKey.CalculatorOutputKeyEinmaligeSumme, CalcInputManager.EURO_UNIT);

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        // Returns the same title resource as steps two and four.
        return getString(R.string.calc_titleInternalCost);
    }

}
