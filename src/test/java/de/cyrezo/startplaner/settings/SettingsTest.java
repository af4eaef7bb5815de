/*
 * Drives SettingsActivity under Robolectric to check three features: the PDF export, the reset
 * that asks first, and the reminder and calendar switches. The helpers open, tap and answer build
 * the screen, click a view found by its text or a dialog button, and then call Screens.idle so
 * that the test sees what the click scheduled. The tests share state with the screen through the
 * Calculator and CoreProxy singletons, the NotificationManager, the "UserInfo" preferences and the
 * calendar content provider. events counts the rows in that provider.
 */
package de.cyrezo.startplaner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.core.Branche;
import de.cyrezo.startplaner.core.Calculator;
import de.cyrezo.startplaner.core.CalculatorInputKey;
import de.cyrezo.startplaner.core.CalculatorOutputKey;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PhaseDataVector;
import de.cyrezo.startplaner.core.PositionierungsTool;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.StepWorkStatus;
import de.cyrezo.startplaner.core.TodoItem;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: PDF export, reset, and the reminder and calendar switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Screens.setUpHost runs before the activity is built. setup() then takes the activity through
	 * its whole start, so its views exist when the activity is returned.
	 */
	static SettingsActivity open() {
		Screens.setUpHost();
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/** Taps the view showing the text of the string resource. */
	static void tap(Activity a, int text) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching goes by the resource's text, and the first match is the one clicked.
		// found.get(0) throws IndexOutOfBoundsException when no view shows that text.
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
		// performClick returns true only when a click listener ran, so this assertion fails if the
		// view is not wired.
		assertTrue(found.get(0).performClick());
		Screens.idle(100);
	}

	/** Taps a button of the dialog on top; its listener runs through the looper. */
	static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		Screens.idle(100);
	}

	@Test
	public void exportsTheCalculatorAsPdfAndOpensItInAViewer() throws Exception {
		// The activity reads this same singleton, so the values set here are the ones the PDF is
		// built from.
		Calculator calc = Calculator.getInstance();
		calc.setOwnerName("Erika Mustermann");
		calc.setCompanyName("Mustermann Design");
		calc.setBranch(Branche.BrancheDienstleistung);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyStundensatz, 60);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyAnzahlMitarbeiter, 1);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyArbeitszeitProTagMitarbeiter, 8);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyNichtAbrechenbareStunden, 25);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyRaumkosten, 500);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyPersonalkostUnternehmerlohn, 2500);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyInvestition, 6000);
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyAusgabenMiete, 700);
		// 120 hours x 60 = 7200; minus 2500 personal, 500 rooms, 100 depreciation
		assertEquals(4100, calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyEBITMonatEuro), 0.01);

		SettingsActivity settings = open();
		tap(settings, R.string.pdf_export);
		// The export dialog's message ends with a blank line and then the file name.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("\n\nSTARTplaner.pdf"));
		// mPDFPath holds the path the activity wrote. The test requires a file named
		// STARTplaner.pdf inside a folder named Download.
		File pdf = new File(settings.mPDFPath);
		assertEquals("STARTplaner.pdf", pdf.getName());
		assertEquals("Download", pdf.getParentFile().getName());
		// Every PDF starts with the five ASCII bytes "%PDF-". The size check that follows rejects
		// a file that holds little more than that header.
		byte[] head = new byte[5];
		FileInputStream in = new FileInputStream(pdf);
		in.read(head);
		in.close();
		assertEquals("%PDF-", new String(head, "US-ASCII"));
		assertTrue(pdf.length() > 5000);
		// mkdirs lets the copy succeed on a fresh build folder, and REPLACE_EXISTING lets the test
		// run again. The copy keeps the exported file next to the screenshots for viewing after
		// the run.
		new File("target/screens").mkdirs();
		Files.copy(pdf.toPath(), new File("target/screens/STARTplaner.pdf").toPath(), StandardCopyOption.REPLACE_EXISTING);

		// The neutral button of the export dialog is the one that opens the file in a viewer.
		answer(DialogInterface.BUTTON_NEUTRAL);
		Intent view = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The intent must carry a file uri for the same path, with type application/pdf, so that a
		// PDF viewer can take it.
		assertEquals(Uri.fromFile(pdf), view.getData());
	}

	@Test
	public void resetAsksAndErasesAllEnteredDataOnlyOnYes() throws Exception {
		// State is filled in every area a reset covers: a step's status and note, a positioning
		// tool's competitor and slider, a task due in 86400000 ms (24 h), and calculator fields.
		CoreProxy core = CoreProxy.getCoreProxy();
		PhaseDataVector phases = core.getPhaseDatas();
		StepData step = phases.get(1).getStepData().get(0);
		step.setStatus(StepWorkStatus.StepWorkStatusCompleted);
		step.setUserNote("Notiz");
		PositionierungsTool pos = phases.get(1).getStepData().get(1).getAPositionierungsTool();
		pos.setWettBewerber(0, "Konkurrenz GmbH");
		pos.getSliders4Leistung().get(0).setSliderValue(0.7f);
		TodoItem task = new TodoItem("Gewerbe anmelden");
		task.setDeadline(System.currentTimeMillis() + 86400000L);
		task.save2DB();
		Calculator calc = Calculator.getInstance();
		calc.setOwnerName("Erika");
		calc.setInput4Key(CalculatorInputKey.CalculatorInputKeyRaumkosten, 400);

		SettingsActivity settings = open();
		// Both switches are turned on so that the task's notification and calendar event exist,
		// and the reset's removal of them can then be checked.
		settings.findViewById(R.id.notification).performClick();
		settings.findViewById(R.id.tasksync).performClick();
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		tap(settings, R.string.resetapp);
		// Answering No must leave every earlier value in place, including the posted notification
		// and the calendar event.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals(1, events(app));
		assertTrue(phases.get(1).getProgress() > 0);
		assertEquals("Notiz", step.getUserNote());
		assertEquals(1, core.getTodoList(false).size());
		assertEquals("Erika", calc.getOwnerName());

		tap(settings, R.string.resetapp);
		// Only Yes erases the data. After it, each phase's progress, the step, the positioning
		// tool, both task lists, the notifications, the events and the calculator are back to
		// empty or zero.
		answer(DialogInterface.BUTTON_POSITIVE);
		for (int p = 0; p < phases.size(); p++)
			assertEquals(0, phases.get(p).getProgress(), 0);
		assertEquals(StepWorkStatus.StepWorkStatusNODefined, step.getStatus());
		assertEquals("", step.getUserNote());
		assertEquals("", pos.getWettBewerber(0));
		assertFalse(pos.hasCompleteAnswered());
		assertEquals(0, core.getTodoList(false).size() + core.getTodoList(true).size());
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		assertEquals(0, events(app));
		assertEquals("", calc.getOwnerName());
		assertEquals(0, calc.getInput4Key(CalculatorInputKey.CalculatorInputKeyRaumkosten), 0);
		// A value the calculator derives is checked as well as the inputs, so that the reset also
		// takes effect on results.
		assertEquals(0, calc.getOutput4Key(CalculatorOutputKey.CalculatorOutputKeyUeberUnterdeckungMonat), 0);
	}

	@Test
	public void switchesKeepTheirStateAndUpdateNotificationsAndCalendar() throws Exception {
		// This task is due in one day and so has a deadline; that lets the switches post a
		// notification and an event.
		TodoItem task = new TodoItem("Businessplan schreiben");
		task.setDeadline(System.currentTimeMillis() + 86400000L);
		task.save2DB();
		SettingsActivity settings = open();
		CheckBox notification = (CheckBox) settings.findViewById(R.id.notification);
		CheckBox sync = (CheckBox) settings.findViewById(R.id.tasksync);
		// Both switches start unchecked when nothing has been stored.
		assertFalse(notification.isChecked() || sync.isChecked());
		notification.performClick();
		sync.performClick();
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals(1, events(app));
		Screens.shot(settings, "settings");

		// A second instance of the activity reads back the stored choices, so both boxes must come
		// up checked.
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		notification = (CheckBox) settings.findViewById(R.id.notification);
		sync = (CheckBox) settings.findViewById(R.id.tasksync);
		assertTrue(notification.isChecked() && sync.isChecked());
		notification.performClick();
		sync.performClick();
		// The default passed here is true, so a false result proves that false was actually stored
		// under "Notification" and "Calendar_Sync".
		assertFalse(app.getSharedPreferences("UserInfo", 0).getBoolean("Notification", true));
		assertFalse(app.getSharedPreferences("UserInfo", 0).getBoolean("Calendar_Sync", true));
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		assertEquals(0, events(app));
	}

	/**
	 * Counts the events in every calendar, not only the app's own calendar.
	 */
	static int events(Context app) {
		Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
