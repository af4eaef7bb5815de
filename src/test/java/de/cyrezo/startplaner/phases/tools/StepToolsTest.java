/*
 * Runs the quiz, the slider module and the strategy tool in the step detail, and checks which
 * feedback range each set of answers reaches. Each tool is opened either by tapping from the
 * overview or through the "selectPhasesStep" extra. Opening it again in a fresh activity shows
 * that the results are stored: the tool starts on its feedback or resumes at the first open
 * question, and Repeat goes back through the stored answers. The activity field is set by every
 * way of opening, and content() reads from it.
 */
package de.cyrezo.startplaner.phases.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.phases.PhasesActivity;

import org.holoeverywhere.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quiz (step 102), slider module (step 103) and strategy tool (step 205) in the step detail. */
@RunWith(RobolectricTestRunner.class)
public class StepToolsTest {

	/**
	 * Set before content() is called; content() depends on it.
	 */
	private PhasesActivity activity;

	/** A fresh phases screen (as after a restart): overview, the phase's row, the step's row. */
	private View openFromOverview(int phase, int step) {
		// Each call builds a new activity. The stored tool results outlive it and this setUpHost
		// call, as the reopened feedback in the tests shows.
		Screens.setUpHost();
		activity = Robolectric.buildActivity(PhasesActivity.class).setup().get();
		Screens.idle(100);
		((ViewGroup) ((ViewGroup) content()).getChildAt(0)).getChildAt(phase).performClick();
		Screens.idle(100);
		ListView list = (ListView) ((ViewGroup) content()).getChildAt(0);
		list.performItemClick(list.getChildAt(step), step, step);
		Screens.idle(100);
		return content();
	}

	/** The main pane's fragment view (inside the support library's wrapper). */
	private View content() {
		// Looks the fragment up by its container id. Its view's first child holds the phase rows,
		// and after a phase is tapped it holds the step list.
		return activity.getSupportFragmentManager().findFragmentById(R.id.phasecontent).getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the given option (0 = A) of each question in turn, then Next. */
	private static void answerQuiz(View quiz, int... options) {
		// Every question must show exactly three options labelled A, B and C, and tapping one must
		// show its check mark before Next is pressed.
		ViewGroup selections = (ViewGroup) quiz.findViewById(R.id.selections);
		for (int i = 0; i < options.length; i++) {
			assertEquals("Frage " + (i + 1) + " von 4", text(quiz, R.id.title));
			assertEquals(3, selections.getChildCount());
			assertEquals("ABC", text(selections.getChildAt(0), R.id.nr) + text(selections.getChildAt(1), R.id.nr)
					+ text(selections.getChildAt(2), R.id.nr));
			selections.getChildAt(options[i]).performClick();
			assertEquals(View.VISIBLE, selections.getChildAt(options[i]).findViewById(R.id.checked).getVisibility());
			quiz.findViewById(R.id.next).performClick();
		}
	}

	/** Sets each slider in turn to the given percent and taps Next. */
	private static void answerSliders(View sliders, int first, int count, int... percents) {
		// first is the zero-based number of the first question answered here and count the total,
		// so a resumed run checks "Frage 3 von 4" first.
		for (int i = 0; i < percents.length; i++) {
			assertEquals("Frage " + (first + i + 1) + " von " + count, text(sliders, R.id.title));
			((SeekBar) sliders.findViewById(R.id.slider)).setProgress(percents[i]);
			sliders.findViewById(R.id.next).performClick();
		}
	}

	@Test
	public void quizGivesTheFeedbackOfItsPointSumAndOpensOnItAfterARestart() {
		View quiz = (View) openFromOverview(0, 1).findViewById(R.id.selections).getParent();
		assertEquals("Wie gehen Sie mit Unsicherheit um?", text(quiz, R.id.text));
		// Next with no option chosen does not advance, as the title check that follows confirms.
		quiz.findViewById(R.id.next).performClick(); // no option chosen: the question stays
		assertEquals("Frage 1 von 4", text(quiz, R.id.title));
		// The points are the sum of the tapped option indices: 0 + 0 + 1 + 1 = 2.
		answerQuiz(quiz, 0, 0, 1, 1); // 2 points: below the second range
		assertEquals("Auswertung", text(quiz, R.id.title));
		assertTrue(text(quiz, R.id.text).startsWith("Ihre Gründung braucht noch Vorbereitung."));

		quiz.findViewById(R.id.next).performClick(); // Repeat
		// After Repeat, no option is preselected, so this Next stays on question 1.
		quiz.findViewById(R.id.next).performClick(); // the last round's choice is not taken
		assertEquals("Frage 1 von 4", text(quiz, R.id.title));
		// 1 + 1 + 1 + 0 = 3, the lowest sum that gives the second feedback.
		answerQuiz(quiz, 1, 1, 1, 0); // 3 points: the second range starts here
		assertTrue(text(quiz, R.id.text).startsWith("Gute Ansätze!"));

		// A fresh activity opens the quiz on its stored feedback; Repeat then shows question 1
		// again.
		quiz = (View) openFromOverview(0, 1).findViewById(R.id.selections).getParent();
		assertEquals("Auswertung", text(quiz, R.id.title));
		assertTrue(text(quiz, R.id.text).startsWith("Gute Ansätze!"));
		quiz.findViewById(R.id.next).performClick(); // Repeat
		assertEquals("Wie gehen Sie mit Unsicherheit um?", text(quiz, R.id.text));
		answerQuiz(quiz, 2, 2, 2, 2);
		assertTrue(text(quiz, R.id.text).startsWith("Sie bringen viel mit"));
	}

	@Test
	public void sliderModuleResumesAtTheFirstOpenSliderAndJudgesByTheMean() {
		View sliders = (View) openFromOverview(0, 2).findViewById(R.id.slider).getParent();
		assertEquals("Wie sehr unterstützt Ihre Familie Ihre Gründung?", text(sliders, R.id.text));
		assertEquals("gar nicht etwas voll und ganz", text(sliders, R.id.left) + " " + text(sliders, R.id.center) + " "
				+ text(sliders, R.id.right));
		// Only two of four sliders are answered, which leaves the run open.
		answerSliders(sliders, 0, 4, 10, 20);

		sliders = (View) openFromOverview(0, 2).findViewById(R.id.slider).getParent();
		// The new activity resumes at the third slider, the first one not yet answered.
		assertEquals("Wie belastbar sind Sie gesundheitlich?", text(sliders, R.id.text));
		// The mean covers all four stored answers: (10 + 20 + 10 + 0) / 4 = 10 %.
		answerSliders(sliders, 2, 4, 10, 0); // mean 10 %
		assertEquals("Auswertung", text(sliders, R.id.title));
		String low = text(sliders, R.id.text);
		assertTrue(low.startsWith("Ihr Umfeld trägt noch nicht"));

		sliders.findViewById(R.id.repeat).performClick();
		answerSliders(sliders, 0, 4, 40, 40, 40, 40); // mean 40 %: the second range starts here
		assertTrue(text(sliders, R.id.text).startsWith("Eine solide Basis"));
		sliders.findViewById(R.id.repeat).performClick();
		// Mean (90 + 80 + 100 + 70) / 4 = 85 %, which gives the top range.
		answerSliders(sliders, 0, 4, 90, 80, 100, 70);
		String high = text(sliders, R.id.text);
		assertTrue(high.startsWith("Starker Rückhalt"));

		sliders = (View) openFromOverview(0, 2).findViewById(R.id.slider).getParent();
		assertEquals("Auswertung", text(sliders, R.id.title));
		assertEquals(high, text(sliders, R.id.text));
		assertNotEquals(low, high);
		sliders.findViewById(R.id.repeat).performClick();
		assertEquals("Frage 1 von 4", text(sliders, R.id.title));
		// Repeat puts back the stored first answer, 90.
		assertEquals(90, ((SeekBar) sliders.findViewById(R.id.slider)).getProgress());
	}

	@Test
	public void strategyToolNamesTheStrategyWhoseSlidersAreHighest() {
		Screens.setUpHost();
		// Opens the strategy tool directly, without the overview taps.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhasesActivity.class)
				.putExtra("selectPhasesStep", PhasesActivity.STRAT_STEP);
		activity = Robolectric.buildActivity(PhasesActivity.class, intent).setup().get();
		Screens.idle(100);
		View tool = (View) content().findViewById(R.id.slider).getParent();
		assertEquals("Strategie", text(content(), R.id.title));
		// sliders 1-2 cost leadership, 3-4 differentiation, 5-6 niche
		answerSliders(tool, 0, 6, 60, 50, 80, 90, 70, 70);
		assertTrue(text(tool, R.id.text).startsWith("Die passende Strategie für Sie: Differenzierung"));

		tool.findViewById(R.id.repeat).performClick();
		// Sums 190, 70 and 180: cost leadership, only just above the niche pair.
		answerSliders(tool, 0, 6, 90, 100, 30, 40, 90, 90);
		assertTrue(text(tool, R.id.text).contains("Kostenführerschaft"));

		// Reached again from the overview (phase 2, step 5), the tool shows the stored result of
		// the last run.
		tool = (View) openFromOverview(1, 4).findViewById(R.id.slider).getParent();
		assertEquals("Auswertung", text(tool, R.id.title));
		assertTrue(text(tool, R.id.text).contains("Kostenführerschaft"));
		tool.findViewById(R.id.repeat).performClick();
		// Sums 20, 40 and 110: niche.
		answerSliders(tool, 0, 6, 10, 10, 20, 20, 60, 50);
		assertTrue(text(tool, R.id.text).startsWith("Die passende Strategie für Sie: Nischenstrategie"));
	}
}
