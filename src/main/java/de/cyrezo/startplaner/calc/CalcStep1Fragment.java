/*
 * Builds the first calculator step, where the founder name, company name, branch and investment
 * amount are entered. Each field is filled from the Calculator returned by
 * Calculator.getInstance() and writes changes back to it. The two name fields do this through text
 * watchers, the branch through a two-choice dialog, and the investment field through a
 * CalcInputManager. The info button beside the investment field opens a CalcInfoDialog for the
 * investment key, and getFragmentTitle supplies the step's heading from string resources.
 */
package de.cyrezo.startplaner.calc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.Branche;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.InfoTextKey;

/** Implements the first Calculator Step fragment - Generell/ Allgemeine Angaben */
public class CalcStep1Fragment extends Fragment implements CalcStepFragment {

    /**
     * Set in onCreateView before any listener is attached; the anonymous listeners below read this
     * field whenever they fire.
     */
    Calculator calc;

    EditText founder;
    EditText company;
    EditText invest;
    TextView branch;
    LinearLayout branchButton;

    ImageButton investInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.calc_step1_fragment, container, false);
        // get reference to calculator instance
        calc = Calculator.getInstance();

        // The text is set before the watcher is added, so loading the stored name does not trigger
        // a write-back of the same value.
        founder = (EditText)rootView.findViewById(R.id.editText_founderName);
        // set value
        founder.setText(calc.getOwnerName());
        // add onTextChangedListener
        founder.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and stores the whole current text, so clearing the field
                // stores an empty string.
                calc.setOwnerName(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        company = (EditText)rootView.findViewById(R.id.editText_companyName);
        // set value
        company.setText(calc.getCompanyName());
        // add onTextChangedListener
        company.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works like the founder watcher: each change replaces the stored company name
                // with the full field text.
                calc.setCompanyName(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        branch = (TextView)rootView.findViewById(R.id.textView_branch);
        // set current value
        if (calc.getBranch() == Branche.BrancheDienstleistung) {
            branch.setText(getString(R.string.calc_infoBranchA));
        } else if (calc.getBranch() == Branche.BrancheHandelProduktion) {
            branch.setText(getString(R.string.calc_infoBranchB));
        }

        // The whole row layout takes the click, not just the branch label.
        branchButton = (LinearLayout)rootView.findViewById(R.id.layout_branch);
        // add onClickListener
        branchButton.setOnClickListener(new View.OnClickListener() {
            // The choice list is rebuilt on each click, and its order fixes the index the dialog
            // reports: 0 for Dienstleistung and 1 for HandelProduktion.
            @Override
            public void onClick(View v) {
                // build string array of choices:
                final String[] items = {getString(R.string.calc_infoBranchA), getString(R.string.calc_infoBranchB)};
                // build a dialog:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.calc_infoBranchTitle)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped position in items; tapping the second entry
                                // gives 1 and stores BrancheHandelProduktion.
                                switch (which) {
                                    case 0:
                                        // selected A
                                        calc.setBranch(Branche.BrancheDienstleistung);
                                        break;
                                    case 1:
                                        // selected B
                                        calc.setBranch(Branche.BrancheHandelProduktion);
                                        break;
                                    default:
                                        calc.setBranch(Branche.BrancheNotDefined);
                                }
                                // Shows the tapped label directly, which is the same string the
                                // initial-value check above picks for that branch.
                                branch.setText(items[which]);
                            }
                        });
                builder.create().show();
            }
        });

        investInfo = (ImageButton)rootView.findViewById(R.id.imageButton_investments);
        // The key passed here decides which info text the dialog shows.
        investInfo.setOnClickListener(new CalcInfoDialog(this, InfoTextKey.InfoTextKeyInvestition));

        // Unlike the later steps, the investment field is registered with only its EditText id and
        // no label id, and it uses the plain euro unit rather than the monthly one.
        CalcInputManager cim = new CalcInputManager(this, rootView);
        cim.registerEditText(R.id.editText_investments, CalculatorInputKey.CalculatorInputKeyInvestition, CalcInputManager.EURO_UNIT);

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.calc_titleGeneralInfo);
    }

}
