/*
 * Drives the app's cold start under Robolectric. It checks what App prepares at startup: its
 * instance, the colour list, the copied text file and the step database. It then resolves the
 * launcher activity from the manifest, moves the clock through the start screen's three timed
 * pages, taps Accept, and builds the phase screen from the intent that was recorded. Screens.idle
 * advances the main looper, so the page timing is tested without real waiting.
 */
package de.cyrezo.startplaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.phases.PhasesActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start as Android does it: App, then the manifest's launcher with its timed pages, Accept,
 * the phase overview. Writes a screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsFromTheLauncherThroughTheTimedPagesToThePhases() throws Exception {
		Screens.setUpHost();
		App app = (App) RuntimeEnvironment.getApplication();
		assertEquals(app, App.instance);
		// PhasesTest reads index 12 of this list as the active tab colour, so the list needs at
		// least 13 entries.
		assertTrue(App.Colors.size() >= 13);
		assertEquals(app.getResources().getColor(R.color.c003), App.Colors.get(3));
		assertTrue(new File(app.getFilesDir(), "shorttxt.htm").exists());
		// A length above zero shows that the database file was actually written, not only named.
		assertTrue(new File(app.getDatabasePath("stepContent.sqlite").getPath()).length() > 0);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		Class<?> launcher = Class.forName(info.activityInfo.name);
		assertEquals(StartActivity.class, launcher);
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launch).setup();
		StartActivity start = controller.get();
		ViewGroup pages = (ViewGroup) start.findViewById(R.id.layout);
		assertEquals(3, pages.getChildCount());

		// Each idle continues from where the last one stopped, so the waits add up: page 1 at 0
		// ms, page 2 at 2500 ms, page 3 at 7500 ms.
		int[] waits = { 0, 2500, 5000 };
		for (int page = 0; page < 3; page++) {
			Screens.idle(waits[page]);
			for (int i = 0; i < 3; i++) {
				// Only the child for the current page may be visible; the other two must be
				// hidden.
				assertEquals(i == page, pages.getChildAt(i).getVisibility() == View.VISIBLE);
			}
			Screens.shot(start, "start-page" + (page + 1));
		}
		WebView web = (WebView) start.findViewById(R.id.webView);
		assertEquals("file:///android_asset/shorttxt.htm", shadowOf(web).getLastLoadedUrl());

		start.findViewById(R.id.accept).performClick();
		// Robolectric records started activities instead of launching them, so the test builds the
		// next screen itself from the recorded intent.
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(PhasesActivity.class.getName(), next.getComponent().getClassName());
		PhasesActivity phases = Robolectric.buildActivity(PhasesActivity.class, next).setup().get();
		Screens.idle(100);
		Screens.shot(phases, "phases-overview");
	}
}
