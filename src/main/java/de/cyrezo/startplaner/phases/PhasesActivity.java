/*
 * Hosts the phase browsing screen as a primary fragment slot plus, on layouts with a second pane,
 * a secondary slot for single steps. setFrag routes each fragment to its slot and sets the
 * matching title. The activity keeps the current fragments so that Back and activity results reach
 * the primary one. It also holds a search string, which the overview reads to decide whether to
 * jump to the search list. On a fresh start, an intent extra can preselect one step.
 */
package de.cyrezo.startplaner.phases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PhaseData;
import de.cyrezo.startplaner.core.PhaseDataVector;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.StepDataVector;

import org.holoeverywhere.app.Fragment;

public class PhasesActivity extends BaseActivity {

	private Fragment mFrag;
	private Fragment mFrag2;
	private String mSearch = "";
	
	/**
	 * Values of the "selectPhasesStep" extra; 0 or any other value selects nothing.
	 */
	public static final int POS_STEP = 0x1;
	public static final int STRAT_STEP = 0x2;
	public static final int SWOT_STEP = 0x3;

	/**
	 * Set once this process has created the screen. The step lists and steps read their data from
	 * static fields, so fragments saved by an earlier process cannot be restored.
	 */
	private static boolean sCreated;

	public PhasesActivity() {
		super(R.id.phases, R.layout.phases_activity);
	}

	@Override
	protected void onCreate(Bundle bdl) {
		// A new process starts afresh at the overview (or the preselected step).
		if (!sCreated)
			bdl = null;
		// Dropping the bundle before this point makes the super call and the rest of onCreate
		// behave as a first start.
		sCreated = true;
		super.onCreate(bdl);
		if (bdl == null) {
			PhasesOverviewFragment pof = new PhasesOverviewFragment();
			setFrag(pof);
		} else {
			// On restore the fragments come back from the manager, so only their titles are
			// reapplied; each fragment must carry a "title" argument.
			mFrag = (Fragment) getSupportFragmentManager().findFragmentById(R.id.phasecontent);
			mFrag2 = (Fragment) getSupportFragmentManager().findFragmentById(R.id.phasecontent2);
			setTitle(mFrag.getArguments().getString("title"));
			if (mFrag2 != null) {
				setSecondaryTitle(mFrag2.getArguments().getString("title"));
			}
		}
		
		// Preselection of a specific phase, on a fresh start only: a recreated screen keeps where
		// the user went.
		int select = getIntent().getIntExtra("selectPhasesStep", 0);
		if (select > 0 && bdl == null) {
			selectPhasesStep(select);
		}
	}

	private void selectPhasesStep(int select) {
		int phase = 0, step = 0;
		// Maps the preselection code to phase and step indices; for example, SWOT_STEP opens index
		// 2 of the phase vector and index 2 of that phase's steps.
		switch (select) {
			case POS_STEP:
				phase = 1;
				step = 1;
				break;
			case STRAT_STEP:
				phase = 1;
				step = 4;
				break;
			case SWOT_STEP:
				phase = 2;
				step = 2;
				break;			
		}
		if (phase != 0 && step != 0) {
			CoreProxy coreProxy = CoreProxy.getCoreProxy();
			PhaseDataVector phaseVec = coreProxy.getPhaseDatas();
			final PhaseData phaseData = phaseVec.get(phase);
			StepDataVector stepVec = phaseData.getStepData();
			
			// With a second pane, the sub list opens with the step preselected; on a single pane,
			// the step itself fills the primary slot.
			if (findViewById(R.id.phasecontent2) != null) {
				setFrag(PhasesSubFragment.create(phaseData, stepVec, false, step));
			} else {
				final StepData stepData = stepVec.get(step);
				setFrag(PhasesStepFragment.create(phaseData, stepData));
			}
		}
	}

	public void setFrag(Fragment frag) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Step fragments go to the second pane when it exists. Anything else replaces the primary
		// slot and resets the toolbar buttons, which the new fragment may set again.
		if (findViewById(R.id.phasecontent2) != null && frag instanceof PhasesStepFragment) {
			mFrag2 = frag;
			ft.replace(R.id.phasecontent2, mFrag2);
			setSecondaryTitle(mFrag2.getArguments().getString("title"));
		} else {
			mFrag = frag;
			ft.replace(R.id.phasecontent, mFrag);
			setTitle(mFrag.getArguments().getString("title"));
			showRightButton(0, null);
			showLeftButton(false);
		}
		// Going back to the overview also removes any step from the second pane, so no stale step
		// stays beside it.
		if (frag instanceof PhasesOverviewFragment && mFrag2 != null) {
			ft.remove(mFrag2);
			setSecondaryTitle(null);
		}

		ft.commit();
	}

	public void setSearch(String search) {
		mSearch = search;
	}

	public String getSearch() {
		return mSearch;
	}

	@Override
	public void onBackPressed() {
		((OnPhasesActivityListener) mFrag).onPhasesActivityBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mFrag != null)
			mFrag.onActivityResult(requestCode, resultCode, data);
	}

}
