/*
 * Walks the phase screens under Robolectric through PhasesActivity. Its content fragments sit in
 * the phasecontent container and, on extra-large screens, in a second one. pane() takes a
 * container's fragment view, list() treats it as the step ListView, tapRow() clicks a row built by
 * the adapter, back() presses the title bar's left button, and setStatus() picks a button in the
 * shown step's status selector. Progress and notes are checked again after finishing the activity
 * and starting a new one. The last test clears the fragments' static fields to act as a new
 * process.
 */
package de.cyrezo.startplaner.phases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.StartActivity;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.calc.CalcMenuActivity;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PhaseDataVector;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.StepDataVector;
import de.cyrezo.startplaner.core.StepWorkStatus;
import de.cyrezo.startplaner.extras.ExtrasActivity;
import de.cyrezo.startplaner.settings.SettingsActivity;
import de.cyrezo.startplaner.tasks.TasksActivity;

import java.lang.reflect.Field;
import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The phase screens as a user works them: overview, step lists, step detail, search, two panes, tab bar. */
@RunWith(RobolectricTestRunner.class)
public class PhasesTest {
	private PhasesActivity act;
	private ActivityController<PhasesActivity> controller;

	@Before
	public void setUp() {
		Screens.setUpHost();
	}

	private PhasesActivity start() {
		// setup() runs the activity through create and resume; the idle lets posted fragment work
		// finish.
		controller = Robolectric.buildActivity(PhasesActivity.class).setup();
		act = controller.get();
		Screens.idle(100);
		return act;
	}

	private View pane(int id) {
		// support-v4 wraps each fragment's view in a NoSaveStateFrameLayout
		return ((ViewGroup) act.getSupportFragmentManager().findFragmentById(id).getView()).getChildAt(0);
	}

	private static int resId(ImageView v) {
		Drawable d = v.getDrawable();
		// 0 means no drawable; otherwise the resource id Robolectric recorded when the drawable
		// was loaded.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Overview row of phase i, after the overview is shown. */
	private View phaseRow(int i) {
		return ((ViewGroup) pane(R.id.phasecontent)).getChildAt(i);
	}

	private ListView list() {
		return (ListView) pane(R.id.phasecontent);
	}

	private void tapRow(ListView l, int pos) {
		// A row view freshly built by the adapter is passed, with the position also given as the
		// id.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
		Screens.idle(100);
	}

	private void back() {
		// The custom action bar's left button goes back; its right button opens the search.
		act.getSupportActionBar().getCustomView().findViewById(R.id.left).performClick();
		Screens.idle(100);
	}

	private void setStatus(int button) {
		View step = pane(R.id.phasecontent);
		// Tapping status shows the selector; child 0 is not affected, 2 started and 3 completed,
		// as the corner and icon checks below show.
		step.findViewById(R.id.status).performClick();
		((ViewGroup) step.findViewById(R.id.status_sel)).getChildAt(button).performClick();
	}

	@Test
	public void acceptShowsTheOverviewWithThePhasesAndItsSearchButtonOpensTheSearch() {
		StartActivity startScreen = Robolectric.buildActivity(StartActivity.class).setup().get();
		// 7500 ms is when the start screen reaches its third page, as in StartTest.
		Screens.idle(7500);
		startScreen.findViewById(R.id.accept).performClick();
		Intent accepted = shadowOf(startScreen).getNextStartedActivity();
		act = Robolectric.buildActivity(PhasesActivity.class, accepted).setup().get();
		Screens.idle(100);
		PhaseDataVector phases = CoreProxy.getCoreProxy().getPhaseDatas();
		assertTrue(phases.size() >= 3);
		assertEquals(phases.size(), ((ViewGroup) pane(R.id.phasecontent)).getChildCount());
		for (int i = 0; i < phases.size(); i++) {
			assertEquals(phases.get(i).getTitle().toUpperCase(Locale.getDefault()), text(phaseRow(i), R.id.name));
			// With no progress, each row shows 0% and no icon.
			assertEquals("0%", text(phaseRow(i), R.id.percent));
			assertEquals(0, resId((ImageView) phaseRow(i).findViewById(R.id.icon)));
		}
		act.getSupportActionBar().getCustomView().findViewById(R.id.right).performClick();
		Screens.idle(100);
		assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.phasecontent) instanceof PhasesSearchFragment);
	}

	@Test
	public void completingEveryStepOfAPhaseBringsItTo100AndTheReadyIconAfterARestart() throws Exception {
		start();
		int phase = 2;
		phaseRow(phase).performClick();
		Screens.idle(100);
		// The adapter's last entry is a footer, not a step.
		int steps = list().getAdapter().getCount() - 1; // without the footer
		assertTrue(steps >= 3);
		int[] buttons = new int[steps]; // 3 completed, 0 not affected, the last one first only started
		for (int i = 0; i < steps; i++)
			buttons[i] = i == 1 ? 0 : i == steps - 1 ? 2 : 3;
		for (int i = 0; i < steps; i++) {
			tapRow(list(), i);
			setStatus(buttons[i]);
			int corner = resId((ImageView) pane(R.id.phasecontent).findViewById(R.id.status_corner));
			assertEquals(buttons[i] == 0 ? R.drawable.status_ecke_grau : buttons[i] == 2 ? R.drawable.status_ecke_gelb
					: R.drawable.status_ecke_grun, corner);
			back();
			View row = list().getAdapter().getView(i, null, list());
			assertEquals(buttons[i] == 0 ? R.drawable.next_grau : buttons[i] == 2 ? R.drawable.next_gelb
					: R.drawable.ready, resId((ImageView) row.findViewById(R.id.icon)));
		}
		back();
		// Not affected counts toward progress and started does not: with 4 steps, 3 count and
		// round(75) gives 75%.
		assertEquals(Math.round(100f * (steps - 1) / steps) + "%", text(phaseRow(phase), R.id.percent));
		// Below 100% the phase row shows no icon.
		assertEquals(0, resId((ImageView) phaseRow(phase).findViewById(R.id.icon)));

		phaseRow(phase).performClick();
		Screens.idle(100);
		tapRow(list(), steps - 1);
		setStatus(3);
		back();
		back();
		// Finishing and starting again shows the statuses outlive the activity.
		act.finish();

		start();
		assertEquals("100%", text(phaseRow(phase), R.id.percent));
		assertEquals(R.drawable.ready, resId((ImageView) phaseRow(phase).findViewById(R.id.icon)));
		assertEquals("0%", text(phaseRow(0), R.id.percent));
		Screens.shot(act, "phases-complete");
	}

	@Test
	public void stepDetailShowsTitleBodyAndLinksWhoseTapsStartViewIntentsAndANoteIsKept() {
		start();
		phaseRow(0).performClick();
		Screens.idle(100);
		StepData step = null;
		int pos = 0;
		// Scans the adapter for the first step with extra links; pos ends one past it, hence pos -
		// 1 below.
		for (; step == null || step.getExtraLinks() == null; pos++)
			step = (StepData) list().getAdapter().getItem(pos);
		tapRow(list(), pos - 1);
		View v = pane(R.id.phasecontent);
		assertEquals(step.getTitle(), text(v, R.id.title));
		assertTrue(shadowOf((android.webkit.WebView) v.findViewById(R.id.text)).getLastLoadDataWithBaseURL().data
				.contains(step.getBodyText()));
		ViewGroup links = (ViewGroup) v.findViewById(R.id.links);
		assertEquals(3, links.getChildCount());
		// Indexed by each link's getHasIcon value.
		int[] icons = { R.drawable.hyperlink, R.drawable.s_up_icn, R.drawable.kfw_icn };
		for (int i = 0; i < 3; i++) {
			TextView link = (TextView) links.getChildAt(i);
			assertEquals(step.getExtraLinks().getTexts().get(i), link.getText().toString());
			assertEquals(icons[step.getExtraLinks().getHasIcon().get(i)],
					shadowOf(link.getCompoundDrawables()[0]).getCreatedFromResId());
			link.performClick();
			// Each link tap starts an ACTION_VIEW intent with that link's URL as its data.
			Intent started = shadowOf(act).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(step.getExtraLinks().getLinks().get(i), started.getDataString());
		}

		// The note button opens the editor; pressing it again closes it and shows the note corner
		// on the step.
		v.findViewById(R.id.note).performClick();
		EditText note = (EditText) v.findViewById(R.id.notetext);
		assertEquals(View.VISIBLE, note.getVisibility());
		note.setText("Termin bei der Kammer vereinbaren");
		v.findViewById(R.id.note).performClick();
		assertEquals(View.VISIBLE, v.findViewById(R.id.note_corner).getVisibility());
		back();
		back();
		act.finish();

		start();
		phaseRow(0).performClick();
		Screens.idle(100);
		tapRow(list(), pos - 1);
		v = pane(R.id.phasecontent);
		// The note text and its corner survive the restart.
		assertEquals("Termin bei der Kammer vereinbaren", ((EditText) v.findViewById(R.id.notetext)).getText().toString());
		assertEquals(View.VISIBLE, v.findViewById(R.id.note_corner).getVisibility());
	}

	@Test
	public void aStepWithSubstepsOpensTheirListAndBackGoesUpOneLevelThenToTheOverview() {
		start();
		phaseRow(0).performClick();
		Screens.idle(100);
		StepData parent = (StepData) list().getAdapter().getItem(0);
		StepDataVector subs = parent.getSubSteps();
		assertTrue(subs.size() > 0);
		tapRow(list(), 0);
		// The substeps plus the footer.
		assertEquals(subs.size() + 1, list().getAdapter().getCount());
		View row = list().getAdapter().getView(0, null, list());
		assertEquals(subs.get(0).getTitle(), text(row, R.id.name));
		assertEquals(subs.get(0).getShortDescription(), text(row, R.id.txt));
		// A substep without a status shows the red arrow.
		assertEquals(R.drawable.next_rot, resId((ImageView) row.findViewById(R.id.icon)));

		tapRow(list(), 1);
		assertEquals(subs.get(1).getTitle(), text(pane(R.id.phasecontent), R.id.title));
		back(); // the phase's steps
		assertEquals(parent.getTitle(), text(list().getAdapter().getView(0, null, list()), R.id.name));
		tapRow(list(), 0);
		back(); // from the substeps to the phase's steps
		assertEquals(parent.getTitle(), text(list().getAdapter().getView(0, null, list()), R.id.name));
		back();
		assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.phasecontent) instanceof PhasesOverviewFragment);
		// On the overview, the system back button finishes the activity.
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	@Test
	public void searchListsMatchingStepsAndSubstepsWithCountAndSnippetAndATapOpensTheStep() {
		start();
		act.getSupportActionBar().getCustomView().findViewById(R.id.right).performClick();
		Screens.idle(100);
		View v = pane(R.id.phasecontent);
		EditText query = (EditText) v.findViewById(R.id.search);
		ListView hits = (ListView) v.findViewById(R.id.listView);
		TextView count = (TextView) v.findViewById(R.id.results);

		query.setText("STAMMKAPITAL"); // from one step's body, in other case
		v.findViewById(R.id.searchbtn).performClick();
		assertEquals("1", count.getText().toString());
		View row = hits.getAdapter().getView(0, null, hits);
		assertEquals("Rechtsform wählen", text(row, R.id.name));
		assertTrue(text(row, R.id.txt).contains("Stammkapital"));
		// The row shows a part of the body that contains the hit and is shorter than 200
		// characters.
		assertTrue(text(row, R.id.txt).length() < 200);

		query.setText("höflichkeit"); // a substep's body
		v.findViewById(R.id.searchbtn).performClick();
		assertEquals("1", count.getText().toString());
		assertEquals("Idee prüfen", text(hits.getAdapter().getView(0, null, hits), R.id.name));

		query.setText("");
		v.findViewById(R.id.searchbtn).performClick();
		// An empty query matches nothing rather than everything.
		assertEquals("0", count.getText().toString());

		query.setText("Haftung");
		v.findViewById(R.id.searchbtn).performClick();
		assertEquals("1", count.getText().toString());
		tapRow(hits, 0);
		assertEquals("Rechtsform wählen", text(pane(R.id.phasecontent), R.id.title));
		back(); // to the overview, which goes on to the search with the query run again
		v = pane(R.id.phasecontent);
		assertEquals("Haftung", ((EditText) v.findViewById(R.id.search)).getText().toString());
		assertEquals("1", ((TextView) v.findViewById(R.id.results)).getText().toString());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void twoPanesOpenTheSelectedStepAndTheFirstSearchHitInTheSecondPane() throws Exception {
		start();
		// The xlarge qualifier gives the layout a second content container.
		assertNotNull(act.findViewById(R.id.phasecontent2));
		phaseRow(1).performClick();
		Screens.idle(100);
		StepData first = (StepData) list().getAdapter().getItem(0);
		// Opening a phase fills the second pane with its first step without a tap.
		assertEquals(first.getTitle(), text(pane(R.id.phasecontent2), R.id.title));
		tapRow(list(), 3);
		assertEquals(((StepData) list().getAdapter().getItem(3)).getTitle(), text(pane(R.id.phasecontent2), R.id.title));
		// The selected row has a background drawn.
		assertTrue(list().getAdapter().getView(3, null, list()).getBackground() != null);
		back();
		// Going back to the overview removes the second pane's fragment.
		assertNull(act.getSupportFragmentManager().findFragmentById(R.id.phasecontent2));

		act.getSupportActionBar().getCustomView().findViewById(R.id.right).performClick();
		Screens.idle(100);
		View v = pane(R.id.phasecontent);
		((EditText) v.findViewById(R.id.search)).setText("gewerbeamt");
		v.findViewById(R.id.searchbtn).performClick();
		Screens.idle(100);
		// In two panes the search opens its first hit at once.
		assertEquals("Gewerbe anmelden", text(pane(R.id.phasecontent2), R.id.title));
		Screens.shot(act, "phases-twopane");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theTabsOpenTheirScreensAndTheActiveTabIsMarked() {
		Class<?>[] screens = { PhasesActivity.class, TasksActivity.class, CalcMenuActivity.class,
				ExtrasActivity.class, SettingsActivity.class };
		int[] tabs = { R.id.phases, R.id.tasks, R.id.calc, R.id.extras, R.id.settings };
		int[] active = { R.drawable.nav_icn_phasen_active, R.drawable.nav_icn_aufgaben_active,
				R.drawable.nav_icn_rechner_active, R.drawable.nav_icn_extras_active,
				R.drawable.nav_icn_einstellungen_active };
		Activity from = start();
		for (int t = 0; t < 5; t++) {
			// Starting from the phases tab, each round clicks the next tab; the fifth round wraps
			// back to phases.
			from.findViewById(tabs[(t + 1) % 5]).performClick();
			Intent next = shadowOf(from).getNextStartedActivity();
			// A tab switch finishes the current screen instead of keeping it below the new one.
			assertTrue(from.isFinishing());
			assertEquals(screens[(t + 1) % 5].getName(), next.getComponent().getClassName());
			from = Robolectric.buildActivity((Class<Activity>) screens[(t + 1) % 5], next).setup().get();
			Screens.idle(100);
			ViewGroup labels = (ViewGroup) from.findViewById(R.id.navTxts);
			for (int i = 0; i < 5; i++) {
				boolean on = i == (t + 1) % 5;
				assertEquals(on, resId((ImageView) from.findViewById(tabs[i])) == active[i]);
				TextView label = (TextView) labels.getChildAt(i);
				// Only the active label has colour 12 of App.Colors.
				assertEquals(on, label.getCurrentTextColor() == App.Colors.get(12));
				// the whole label fits its fifth of a phone's width
				assertTrue(label.getText().toString(), label.getPaint().measureText(label.getText().toString())
						< label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight());
			}
		}
	}

	/**
	 * A step with substeps, whose own status the phone's list doesn't offer, is done with them: in
	 * its row, in the core's status and in the phase's progress.
	 */
	@Test
	public void aStepWithSubstepsCountsAsDoneWhenItsSubstepsAre() {
		start();
		phaseRow(0).performClick();
		Screens.idle(100);
		StepData parent = (StepData) list().getAdapter().getItem(0);
		int subs = (int) parent.getSubSteps().size();
		// Three statuses cover up to three substeps; the extra last round changes substep 0 from
		// started to completed.
		int[] buttons = { 2, 3, 0 }; // started, completed, not affected; then the first completed
		for (int i = 0; i <= subs; i++) {
			tapRow(list(), 0);
			// i % subs wraps the last round back to substep 0.
			tapRow(list(), i % subs);
			setStatus(i < subs ? buttons[i] : 3);
			back();
			View row = list().getAdapter().getView(0, null, list());
			// The parent's row stays red until each substep is completed or not affected, then
			// shows ready.
			assertEquals(i < subs ? R.drawable.next_rot : R.drawable.ready, resId((ImageView) row.findViewById(R.id.icon)));
		}
		// The parent's status in the core follows its substeps.
		assertEquals(StepWorkStatus.StepWorkStatusCompleted, parent.getStatus());
		back();
		// The parent is one of the phase's four steps, so it alone gives 25%.
		assertEquals("25%", text(phaseRow(0), R.id.percent)); // one of its four steps
	}

	private Object content(int id) {
		return act.getSupportFragmentManager().findFragmentById(id);
	}

	/**
	 * Opened on the SWOT step and gone back to its phase's steps, the screen stays there when it
	 * turns, and when it turns into two panes it opens the first step. A new process has none of
	 * the fragments' static data and starts at the overview.
	 */
	@Test
	public void aRecreatedScreenKeepsTheUsersPlaceAndANewProcessStartsAtTheOverview() throws Exception {
		// The extra opens the screen straight at the SWOT step.
		Intent swot = new Intent(RuntimeEnvironment.getApplication(), PhasesActivity.class)
				.putExtra("selectPhasesStep", PhasesActivity.SWOT_STEP);
		controller = Robolectric.buildActivity(PhasesActivity.class, swot).setup();
		act = controller.get();
		Screens.idle(100);
		assertTrue(content(R.id.phasecontent) instanceof PhasesStepFragment);
		back();
		// After the recreation the step list stays, not the SWOT step.
		act = controller.recreate().get();
		Screens.idle(100);
		assertTrue(content(R.id.phasecontent) instanceof PhasesSubFragment);

		// Turning extra-large adds the second pane, which opens the list's first step.
		RuntimeEnvironment.setQualifiers("+xlarge");
		act = controller.recreate().get();
		Screens.idle(100);
		StepData first = (StepData) list().getAdapter().getItem(0);
		assertEquals(first.getTitle(), text(pane(R.id.phasecontent2), R.id.title));

		Bundle saved = new Bundle();
		// The state is saved before destroy, so the new activity gets a real saved-state bundle.
		controller.pause().saveInstanceState(saved).stop().destroy();
		for (Class<?> c : new Class<?>[] { PhasesSubFragment.class, PhasesStepFragment.class, PhasesActivity.class })
			for (Field f : c.getDeclaredFields())
				if (f.getName().matches("mPhaseData|mStepData|sCreated")) {
					f.setAccessible(true);
					// Booleans go back to false and object fields to null, as in a freshly loaded
					// class.
					f.set(null, f.getType() == boolean.class ? false : null);
				}
		act = Robolectric.buildActivity(PhasesActivity.class).setup(saved).get();
		Screens.idle(100);
		// With the static data gone, the saved state alone leads back to the overview.
		assertTrue(content(R.id.phasecontent) instanceof PhasesOverviewFragment);
	}
}
