/*
 * Checks when the phase overview offers to share a finished phase on Facebook, and what Share and
 * Cancel do. Each test sets the phase data, the installed packages and the network state, then
 * builds a fresh PhasesActivity and counts dialogs through ShadowDialog. That count adds up across
 * every activity built within one test, so each assertion compares against the running total.
 * Share is followed only as far as the login activity the SDK starts.
 */
package de.cyrezo.startplaner.phases.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.SessionState;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PhaseData;
import de.cyrezo.startplaner.core.StepDataVector;
import de.cyrezo.startplaner.core.StepWorkStatus;
import de.cyrezo.startplaner.phases.PhasesActivity;

import java.util.Locale;

import org.holoeverywhere.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The overview's offer to share a completed phase on Facebook when the Facebook app is installed and
 * the device is online. Facebook's server is not reachable: Share is followed up to the login
 * activity the SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {
	/**
	 * Package name that installFacebook registers; the overview looks for this package to decide
	 * whether the Facebook app is present.
	 */
	private static final String KATANA = "com.facebook.katana";

	/**
	 * Every test starts online; a test that needs no network calls setOnline(false) itself.
	 */
	@Before
	public void setUp() {
		Screens.setUpHost();
		setOnline(true);
	}

	/**
	 * Registers a minimal package with the shadow package manager, so a package lookup for KATANA
	 * succeeds. Without this call the Facebook app counts as not installed.
	 */
	private static void installFacebook() {
		PackageInfo fb = new PackageInfo();
		fb.packageName = KATANA;
		fb.applicationInfo = new ApplicationInfo();
		fb.applicationInfo.packageName = KATANA;
		shadowOf(App.instance.getPackageManager()).installPackage(fb);
	}

	/**
	 * Sets a Wi-Fi network as the active one, connected or disconnected. The last two arguments of
	 * newInstance are "available" (always true) and "connected" (the flag).
	 */
	private static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online));
	}

	/**
	 * Each call builds a new overview through the whole setup lifecycle, so the share check runs
	 * again against the current phase data.
	 */
	private static PhasesActivity overview() {
		PhasesActivity act = Robolectric.buildActivity(PhasesActivity.class).setup().get();
		Screens.idle(100);
		return act;
	}

	/**
	 * Writes the status straight into the core's step data, so the next overview built sees the
	 * phase in that state.
	 */
	private static void setAll(PhaseData phase, StepWorkStatus status) {
		StepDataVector steps = phase.getStepData();
		for (int i = 0; i < steps.size(); i++) {
			steps.get(i).setStatus(status);
		}
	}

	/** The view under root that is of the class c, or a TextView showing text. */
	private static View find(View root, Class<?> c, String text) {
		// Depth-first, parent before children, and the first match wins. With c null, only a
		// TextView whose text equals text exactly matches; for example, the uppercased phase title
		// finds that row's title view.
		if (c != null ? c.isInstance(root)
				: root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), c, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Expected prompt: the two string parts joined with single spaces around the phase title.
	 */
	private static String prompt(PhaseData phase) {
		return App.instance.getString(R.string.dialog_postTextPart1) + " " + phase.getTitle() + " "
				+ App.instance.getString(R.string.dialog_postTextPart2);
	}

	/**
	 * Asserts that the newest dialog is still showing and returns the first EditText found in its
	 * window, which holds the editable post text.
	 */
	private static String latestPromptText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).getText().toString();
	}

	@Test
	public void completingAPhaseInTheStepDetailOffersToShareAndShareStartsTheFacebookLogin() {
		// Third phase; here it is completed through the UI, not through setAll.
		PhaseData phase = CoreProxy.getCoreProxy().getPhaseDatas().get(2);
		installFacebook();
		PhasesActivity act = overview();
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		// The title view found by its uppercased text is not itself clickable, so the loop climbs
		// to the first ancestor that has a click listener: the phase row.
		View row = find(act.findViewById(R.id.phasecontent), null, phase.getTitle().toUpperCase(Locale.getDefault()));
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Screens.idle(100);
		// The list is searched again on every pass because each back press rebuilds the step list.
		// Each step gets the fourth option of the status selector. The zero-dialog assertion shows
		// that no prompt appears while any step of the phase is still open.
		for (int i = 0; i < phase.getStepData().size(); i++) {
			ListView steps = (ListView) find(act.findViewById(R.id.phasecontent), ListView.class, null);
			steps.performItemClick(steps.getChildAt(i), i, i);
			Screens.idle(100);
			act.findViewById(R.id.status).performClick();
			((ViewGroup) act.findViewById(R.id.status_sel)).getChildAt(3).performClick();
			act.onBackPressed();
			Screens.idle(100);
			assertEquals(0, ShadowDialog.getShownDialogs().size());
		}
		// Leaving the step list lets the overview see the phase at 100 %, which raises exactly one
		// prompt.
		act.onBackPressed(); // back to the overview, the phase at 100 %
		Screens.idle(100);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(prompt(phase), latestPromptText());

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		// Share opens a Facebook session, and the SDK answers by starting its LoginActivity for a
		// result with its default request code; the session stays OPENING because no server
		// answers.
		ShadowActivity.IntentForResult login = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, login.requestCode);
		assertEquals(SessionState.OPENING, Session.getActiveSession().getState());
	}

	@Test
	public void cancelDoesNotAskAgainUntilThePhaseDropsBelowAndIsDoneOnceMore() {
		// Unlike the first test, the phase is complete before the overview exists, so the very
		// first overview prompts.
		PhaseData phase = CoreProxy.getCoreProxy().getPhaseDatas().get(0);
		setAll(phase, StepWorkStatus.StepWorkStatusCompleted);
		installFacebook();
		overview();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(prompt(phase), latestPromptText());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// A new overview with the phase unchanged keeps the total at 1: Cancel stopped further
		// prompts.
		overview();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Step 1 set to Started puts the phase below 100 %, which re-arms the prompt without
		// showing one.
		phase.getStepData().get(1).setStatus(StepWorkStatus.StepWorkStatusStarted);
		overview();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// NotAffected counts as done for the phase, so the phase is complete again and the total
		// reaches 2.
		phase.getStepData().get(1).setStatus(StepWorkStatus.StepWorkStatusNotAffected);
		overview();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals(prompt(phase), latestPromptText());
	}

	@Test
	public void noPromptWithoutTheFacebookAppOrOfflineButWithBoth() {
		PhaseData phase = CoreProxy.getCoreProxy().getPhaseDatas().get(1);
		setAll(phase, StepWorkStatus.StepWorkStatusCompleted);
		// No Facebook package installed: no prompt, even online.
		overview();
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		installFacebook();
		// Installed but offline: still no prompt.
		setOnline(false);
		overview();
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		// With both conditions met, the first prompt of this test appears.
		setOnline(true);
		overview();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(prompt(phase), latestPromptText());
	}
}
