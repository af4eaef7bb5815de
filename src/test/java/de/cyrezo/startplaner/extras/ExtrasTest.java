/*
 * Tests ExtrasActivity through its buttons. tap() finds a button by its visible label, clicks it
 * and returns the URL the WebView last loaded; asset() reads a bundled HTML file so its content
 * can be checked. Local pages come from android_asset. Web pages come from the activity's two URL
 * arrays, one for phones and one for extra-large screens. Mail and rating are checked through the
 * intents the activity starts.
 */
package de.cyrezo.startplaner.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Extras: local help pages, web pages, feedback mail and store rating. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

	static ExtrasActivity open() {
		Screens.setUpHost();
		return Robolectric.buildActivity(ExtrasActivity.class).setup().get();
	}

	/** Taps the button labelled with the string resource and returns the page the WebView loaded. */
	static String tap(ExtrasActivity a, int text) {
		ArrayList<View> found = new ArrayList<View>();
		// Matches by displayed text, so a changed string resource changes which view is found; the
		// first match is clicked.
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
		assertTrue(found.get(0).performClick());
		return shadowOf((WebView) a.findViewById(R.id.extras_webview)).getLastLoadedUrl();
	}

	static String asset(ExtrasActivity a, String name) throws Exception {
		InputStream in = a.getAssets().open(name);
		// With \A as the delimiter, next() returns the whole stream as one token.
		String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return text;
	}

	@Test
	public void helpAndImprintOpenTheirLocalPagesAndBackHidesThemFirst() throws Exception {
		ExtrasActivity extras = open();
		Screens.shot(extras, "extras");
		View web = extras.findViewById(R.id.extras_webview);
		assertEquals(View.GONE, web.getVisibility());
		assertEquals("file:///android_asset/anleitung.htm", tap(extras, R.string.extras_bedienung));
		assertTrue(asset(extras, "anleitung.htm").contains("Aufgaben"));
		assertEquals(View.VISIBLE, web.getVisibility());
		// The first back press only hides the WebView and keeps the activity.
		extras.onBackPressed();
		assertEquals(View.GONE, web.getVisibility());
		assertFalse(extras.isFinishing());
		assertEquals("file:///android_asset/impressum.htm", tap(extras, R.string.extras_about));
		assertTrue(asset(extras, "impressum.htm").contains("Impressum"));
		extras.onBackPressed();
		// The first press hides the imprint page; the second finishes the activity.
		extras.onBackPressed();
		assertTrue(extras.isFinishing());
	}

	@Test
	public void webPagesLoadThePhoneList() {
		ExtrasActivity extras = open();
		// Index 1 is the KfW page and index 0 the start page.
		assertEquals(ExtrasActivity.webUrlNormal[1], tap(extras, R.string.extras_kfw));
		assertEquals(ExtrasActivity.webUrlNormal[0], tap(extras, R.string.extras_startingup));
		assertTrue(ExtrasActivity.webUrlNormal[1].contains("/kfw"));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void webPagesLoadTheTabletListOnExtraLargeScreens() {
		ExtrasActivity extras = open();
		assertEquals(ExtrasActivity.webUrlLarge[1], tap(extras, R.string.extras_kfw));
		assertEquals(ExtrasActivity.webUrlLarge[0], tap(extras, R.string.extras_startingup));
	}

	@Test
	public void mailOpensAChooserToTheFeedbackAddressAndRateTheStorePage() {
		ExtrasActivity extras = open();
		tap(extras, R.string.extras_mail);
		Intent chooser = shadowOf(extras).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@appmail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		tap(extras, R.string.extras_rate);
		Intent rate = shadowOf(extras).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store link carries the app's package name in its id query parameter.
		assertEquals("de.cyrezo.startplaner", rate.getData().getQueryParameter("id"));
	}
}
