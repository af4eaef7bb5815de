/*
 * Drives the SWOT matrix and the positioning tool the way a user does, through taps, typed text
 * and slider moves, and checks the feedback images those tools write. Helpers open a step either
 * by tapping through the phases list or through the "selectPhasesStep" intent extra. feedback
 * reads the PNG the tool stored under Downloads/StartPlaner, keeps a copy in target/screens, and
 * decodes it so bullets and getPixel can check its layout. The last two tests check that the tool
 * menu's three buttons land on the right steps in both the one-pane and the two-pane layout.
 */
package de.cyrezo.startplaner.phases.swot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.calc.CalcMenuActivity;
import de.cyrezo.startplaner.phases.PhasesActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.holoeverywhere.widget.SeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SWOT matrix (phase 3, step 3), the positioning tool (phase 2, step 2) and the tool menu's
 * shortcuts to them, run as a user does: tapping through the phases, typing, moving sliders.
 */
@RunWith(RobolectricTestRunner.class)
public class SwotPositionMenuTest {

	@Before
	public void setUp() {
		Screens.setUpHost();
	}

	/** Opens the phases screen and taps the given phase and then the given step of its list. */
	private static PhasesActivity tapToStep(int phase, int step) {
		// Indices are zero-based: tapToStep(2, 2) reaches phase 3, step 3. The same child position
		// first holds the phase rows and, after the tap, the step ListView.
		PhasesActivity act = Robolectric.buildActivity(PhasesActivity.class).setup().get();
		Screens.idle(100);
		ViewGroup pane = (ViewGroup) act.findViewById(R.id.phasecontent); // the fragment's view is wrapped
		((ViewGroup) ((ViewGroup) pane.getChildAt(0)).getChildAt(0)).getChildAt(phase).performClick();
		Screens.idle(100);
		ListView list = (ListView) ((ViewGroup) pane.getChildAt(0)).getChildAt(0);
		list.performItemClick(list.getChildAt(step), step, step);
		Screens.idle(100);
		return act;
	}

	private static PhasesActivity openFromIntent(int select) {
		// This extra makes PhasesActivity open the given step directly, without the taps through
		// the lists.
		Intent i = new Intent().putExtra("selectPhasesStep", select);
		PhasesActivity act = Robolectric.buildActivity(PhasesActivity.class, i).setup().get();
		Screens.idle(100);
		return act;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the current question's slider and goes on with Next.
	 */
	private static void answer(View root, int progress) {
		((SeekBar) root.findViewById(R.id.slider)).setProgress(progress);
		root.findViewById(R.id.next).performClick();
	}

	/**
	 * Fills the free-text field of an own factor before answering its slider.
	 */
	private static void factor(View root, String text, int progress) {
		((TextView) root.findViewById(R.id.input)).setText(text);
		answer(root, progress);
	}

	/** Loads the image the feedback view shows from the core's file and keeps a copy to look at. */
	private static Bitmap feedback(ImageView view, String name) throws Exception {
		// The image is decoded from the file the tool wrote, not from the view's drawable. The
		// visibility and drawable checks only confirm that the view shows something.
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(view.getDrawable() != null);
		File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"StartPlaner/" + name + ".png");
		new File("target/screens").mkdirs();
		Files.copy(png.toPath(), new File("target/screens", name + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
		byte[] bytes = Files.readAllBytes(png.toPath());
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** Bullets in one SWOT quadrant (0 strengths, 1 weaknesses, 2 opportunities, 3 risks). */
	private static int bullets(Bitmap img, int q, int ink) {
		// Walks one pixel column down the quadrant and counts each run of pixels in the ink colour
		// (alpha masked off) once. For q = 3: x = 3 % 2 * 355 + 24 = 379 and y0 = 355, so y runs
		// from 415 to 704.
		int x = (q % 2) * 355 + 24, y0 = (q / 2) * 355, n = 0;
		boolean in = false;
		for (int y = y0 + 60; y < y0 + 350; y++) {
			boolean hit = (img.getPixel(x, y) & 0xFFFFFF) == ink;
			if (hit && !in) n++;
			in = hit;
		}
		return n;
	}

	@Test
	public void swotMatrixSortsFactorsIntoQuadrantsLeavesOutDeselectedAndReopensOnFeedback() throws Exception {
		PhasesActivity act = tapToStep(2, 2);
		View tool = (View) act.findViewById(R.id.slider).getParent();
		assertEquals("Frage 1 von 5 (interne Faktoren)", text(tool, R.id.title));
		assertEquals("Fachliche Qualifikation", text(tool, R.id.text));
		assertEquals(View.INVISIBLE, tool.findViewById(R.id.notrelevant).getVisibility());
		// Answers at 50 and above count on the upper side (strength or opportunity), and lower
		// ones on the other side, as 45 landing in risks shows.
		answer(tool, 80); // strength
		answer(tool, 20); // weakness
		answer(tool, 50); // 0.5 is still a strength
		assertEquals("Kontakte und Netzwerk", text(tool, R.id.text));
		// Not relevant leaves out the fourth question ("Kontakte und Netzwerk") and moves on to
		// the fifth.
		tool.findViewById(R.id.notrelevant).performClick();
		answer(tool, 30); // weakness
		assertEquals(View.VISIBLE, tool.findViewById(R.id.input).getVisibility());
		assertEquals("Eigene Stärke oder Schwäche, z. B. Sprachkenntnisse",
				((TextView) tool.findViewById(R.id.input)).getHint().toString());
		factor(tool, "Sprachkenntnisse", 90);
		// The empty text adds no factor and moves on to the external questions.
		factor(tool, "", 10); // an empty entry skips the third own internal factor
		assertEquals("Frage 1 von 4 (externe Faktoren)", text(tool, R.id.title));
		answer(tool, 70); // opportunity
		answer(tool, 25); // risk
		tool.findViewById(R.id.notrelevant).performClick();
		answer(tool, 45); // risk
		factor(tool, "Neue Technik", 60);
		factor(tool, "Zinsanstieg", 10);
		factor(tool, "Fachkräftemangel", 35);

		assertEquals(View.VISIBLE, ((View) tool.findViewById(R.id.repeat).getParent()).getVisibility());
		Bitmap swot = feedback((ImageView) tool.findViewById(R.id.swotImg), "swot");
		Screens.idle(100);
		Screens.shot(act, "swot-screen");
		assertEquals(710, swot.getWidth());
		assertEquals(710, swot.getHeight());
		// Tally: strengths 80, 50 and Sprachkenntnisse = 3; weaknesses 20, 30 = 2; opportunities
		// 70 and Neue Technik = 2; risks 25, 45, Zinsanstieg and Fachkräftemangel = 4.
		assertEquals(3, bullets(swot, 0, 0x2E7D32));
		assertEquals(2, bullets(swot, 1, 0xC62828));
		assertEquals(2, bullets(swot, 2, 0x1565C0));
		assertEquals(4, bullets(swot, 3, 0xD35400));

		// The answered matrix opens on its feedback; Repeat goes through the stored answers.
		act = openFromIntent(PhasesActivity.SWOT_STEP);
		tool = (View) act.findViewById(R.id.slider).getParent();
		assertEquals(View.VISIBLE, tool.findViewById(R.id.swotImg).getVisibility());
		assertEquals(View.GONE, tool.findViewById(R.id.slider).getVisibility());
		tool.findViewById(R.id.repeat).performClick();
		assertEquals("Frage 1 von 5 (interne Faktoren)", text(tool, R.id.title));
		assertEquals(80, ((SeekBar) tool.findViewById(R.id.slider)).getProgress());
		// Five Next clicks pass the five internal questions, reaching the first own factor with
		// its stored text and slider value.
		for (int i = 0; i < 5; i++)
			tool.findViewById(R.id.next).performClick();
		assertEquals("Sprachkenntnisse", text(tool, R.id.input));
		assertEquals(90, ((SeekBar) tool.findViewById(R.id.slider)).getProgress());
	}

	@Test
	public void positioningToolPlotsEachNamedCompetitorAtItsPerformanceAndPrice() throws Exception {
		// Phase 2, step 2. Each Next with a non-empty name adds that name to the list shown below
		// the field.
		PhasesActivity act = tapToStep(1, 1);
		View tool = (View) act.findViewById(R.id.slider1).getParent();
		TextView input = (TextView) tool.findViewById(R.id.inputField);
		input.setText("Alpha");
		tool.findViewById(R.id.next).performClick();
		input.setText("Beta");
		tool.findViewById(R.id.next).performClick();
		assertEquals("Alpha\nBeta\n", text(tool, R.id.names));
		tool.findViewById(R.id.next).performClick(); // an empty name goes on to the sliders
		// There is one slider page per named competitor, hence "von 2".
		assertEquals("Frage 1 von 2", text(tool, R.id.title));
		assertEquals("Wie bewerten Sie die Leistung von Alpha?", text(tool, R.id.text1));
		assertEquals("Wie bewerten Sie den Preis von Alpha?", text(tool, R.id.text2));
		((SeekBar) tool.findViewById(R.id.slider1)).setProgress(20);
		((SeekBar) tool.findViewById(R.id.slider2)).setProgress(80);
		tool.findViewById(R.id.next).performClick();
		assertEquals("Wie bewerten Sie die Leistung von Beta?", text(tool, R.id.text1));
		// Back restores the page just left with its stored slider value (20), so the answers
		// survive moving between pages.
		tool.findViewById(R.id.back).performClick(); // back to the pair just left
		assertEquals("Wie bewerten Sie die Leistung von Alpha?", text(tool, R.id.text1));
		assertEquals(20, ((SeekBar) tool.findViewById(R.id.slider1)).getProgress());
		tool.findViewById(R.id.next).performClick();
		((SeekBar) tool.findViewById(R.id.slider1)).setProgress(85);
		((SeekBar) tool.findViewById(R.id.slider2)).setProgress(30);
		tool.findViewById(R.id.next).performClick();

		// After the last competitor, Back is gone and Next turns into Repeat.
		assertEquals(View.GONE, tool.findViewById(R.id.back).getVisibility());
		assertEquals("Wiederholen", text(tool, R.id.next));
		Bitmap pos = feedback((ImageView) tool.findViewById(R.id.feedbackImg), "positionierung");
		Screens.idle(100);
		Screens.shot(act, "position-screen");
		assertEquals(700, pos.getWidth());
		assertEquals(740, pos.getHeight());
		// plot area 570 px from (90, 80): performance to the right, price upwards
		assertEquals(0xC62828, pos.getPixel(90 + 114, 650 - 456) & 0xFFFFFF);
		assertEquals(0x1565C0, pos.getPixel(90 + 484, 650 - 171) & 0xFFFFFF);

		act = openFromIntent(PhasesActivity.POS_STEP);
		tool = (View) act.findViewById(R.id.slider1).getParent();
		assertEquals(View.VISIBLE, tool.findViewById(R.id.feedbackImg).getVisibility());
		// Repeat goes back to name entry with the stored names and the first name in the field;
		// the sliders stay hidden until the names are confirmed.
		tool.findViewById(R.id.next).performClick(); // Repeat
		assertEquals("Alpha\nBeta\n", text(tool, R.id.names));
		assertEquals("Alpha", text(tool, R.id.inputField));
		assertFalse(tool.findViewById(R.id.slider1).isShown());
	}

	/** Taps A, B and C of the tool menu and checks the step each opens, and in which pane. */
	private static void menuOpensTools(int pane) {
		// The three arrays line up by index: button, expected step title, and a view id that only
		// that tool's layout must contain.
		int[] buttons = { R.id.button_otherToolsA, R.id.button_otherToolsB, R.id.button_otherToolsC };
		String[] titles = { "Strategie", "Positionierung", "Stärken und Schwächen" };
		int[] tools = { R.id.slider, R.id.slider1, R.id.slider };
		for (int b = 0; b < 3; b++) {
			CalcMenuActivity menu = Robolectric.buildActivity(CalcMenuActivity.class).setup().get();
			menu.findViewById(buttons[b]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			// The menu finishes itself as it starts PhasesActivity; the test then builds that
			// activity from the very intent the menu sent.
			assertTrue(menu.isFinishing());
			assertEquals(PhasesActivity.class.getName(), next.getComponent().getClassName());
			PhasesActivity act = Robolectric.buildActivity(PhasesActivity.class, next).setup().get();
			Screens.idle(100);
			View step = act.findViewById(pane);
			assertEquals(titles[b], text(step, R.id.title));
			assertTrue(step.findViewById(tools[b]) != null);
		}
	}

	@Test
	public void toolMenuButtonsOpenTheToolStepsInOnePane() {
		menuOpensTools(R.id.phasecontent);
	}

	/**
	 * The xlarge qualifier selects the two-pane layout, where the step appears in the second pane.
	 */
	@Test
	@Config(qualifiers = "xlarge")
	public void toolMenuButtonsOpenTheToolStepsInTwoPanes() {
		menuOpensTools(R.id.phasecontent2);
	}
}
