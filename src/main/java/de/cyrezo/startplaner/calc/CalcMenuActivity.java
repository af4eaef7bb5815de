package de.cyrezo.startplaner.calc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.phases.PhasesActivity;

import java.io.File;

/**
 * The tools menu: opens the calculator, sends the spreadsheet by mail, or jumps to a step in the
 * phases screen.
 */
public class CalcMenuActivity extends BaseActivity {
	// Menu Buttons
	private Button mEasyCalc;
	private Button mExcelEmail;
	private Button mOtherToolA;
	private Button mOtherToolB;
	private Button mOtherToolC;

	public CalcMenuActivity() {
		// Choose sidebar entry and layout
		super(R.id.calc, R.layout.calc_menu_activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.calc_titleTools); // Activitys title
		showLeftButton(false); // Hide back-arrow

		// Click Listener
		CalcMenuClickListener listener = new CalcMenuClickListener(this);

		// Tool Buttons
		mEasyCalc = (Button) findViewById(R.id.button_easyCalc);
		mEasyCalc.setOnClickListener(listener);
		mExcelEmail = (Button) findViewById(R.id.button_excel_email);
		mExcelEmail.setOnClickListener(listener);
		mOtherToolA = (Button) findViewById(R.id.button_otherToolsA);
		mOtherToolA.setOnClickListener(listener);
		mOtherToolB = (Button) findViewById(R.id.button_otherToolsB);
		mOtherToolB.setOnClickListener(listener);
		mOtherToolC = (Button) findViewById(R.id.button_otherToolsC);
		mOtherToolC.setOnClickListener(listener);
	}

	/** Click Listener of the tool menu buttons */
	class CalcMenuClickListener implements View.OnClickListener {
		private Context context;

		CalcMenuClickListener(Context c) {
			context = c;
		}

		/**
		 * Buttons A, B and C open phases steps 2, 1 and 3. Only these jumps finish the menu, so
		 * Back from the calculator returns here.
		 */
		@Override
		public void onClick(View v) {
			// Prepare intent
			Intent i = null;

			boolean finish = false;
			// Different intent according to selected menu
			switch (v.getId()) {
			case R.id.button_easyCalc:
				// Start Calculator
				i = new Intent(context, CalcActivity.class);
				break;
			// This case returns early, so the shared flag and startActivity below are not applied
			// to the chooser intent.
			case R.id.button_excel_email:
				// Send Excel-Calculator as E-Mail
				i = new Intent(Intent.ACTION_SEND);
		        i.setType("text/html");
		        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.calc_email_text));
		        File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
						"BP-Excel_21-10-2013_Mh.xlsx");
		        Uri uri = Uri.fromFile(localFile);
		        i.putExtra(Intent.EXTRA_STREAM, uri);
		        startActivity(Intent.createChooser(i, getString(R.string.calc_email_sendWith)));
		        return;
			case R.id.button_otherToolsA:
				// Start PhasesActivty at step 2
				i = new Intent(context, PhasesActivity.class);
				i.putExtra("selectPhasesStep", PhasesActivity.STRAT_STEP);
				finish = true;
				break;
			case R.id.button_otherToolsB:
				// Start PhasesActivty at step 1
				i = new Intent(context, PhasesActivity.class);
				i.putExtra("selectPhasesStep", PhasesActivity.POS_STEP);
				finish = true;
				break;
			case R.id.button_otherToolsC:
				// Start PhasesActivty at step 3
				i = new Intent(context, PhasesActivity.class);
				i.putExtra("selectPhasesStep", PhasesActivity.SWOT_STEP);
				finish = true;
				break;
			}

			// Start without transition animation
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Start the new Activity
			startActivity(i);
			
			// Finish this activity so that it does not go on top of the stack
			if (finish) {
				finish();
			}
		}
	}
}
