/*
 * Drives the tasks list, the task editor, the task panel of a step, and the reminders and calendar
 * events under Robolectric. add goes through the real screens: the list's add button, then the
 * editor started from the list's intent (follow), the text, an optional deadline set in the picker
 * dialog (pick), and Save. The list controller is paused while the editor is open and resumed
 * afterwards, and the tests expect the list to show the new rows after that resume. Deadlines come
 * from ahead, which drops seconds, so stored values equal the picked Calendar. Checks read both
 * the list rows and CoreProxy's open and finished lists.
 */
package de.cyrezo.startplaner.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.Screens;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PhaseData;
import de.cyrezo.startplaner.core.StepData;
import de.cyrezo.startplaner.core.TodoItem;
import de.cyrezo.startplaner.core.TodoItemVector;
import de.cyrezo.startplaner.phases.PhasesActivity;
import de.cyrezo.startplaner.phases.PhasesStepFragment;
import de.cyrezo.startplaner.settings.SettingsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.DatePicker;
import org.holoeverywhere.widget.TimePicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tasks tab, the task editor, the step detail's task panel, reminders and calendar sync. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

	/**
	 * Searches depth first and returns the view itself or the first match in child order, or null
	 * when no view matches. The loop condition checks for a ViewGroup on every pass, so a plain
	 * View skips the loop.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null)
				return t;
		}
		return null;
	}

	/**
	 * Seconds and milliseconds are zeroed because the pickers set only the date, hour and minute.
	 * For example, 10:15:42.318 with two hours added gives 12:15:00.000, which is the value a task
	 * saved through the picker stores.
	 */
	static Calendar ahead(int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** Opens the deadline picker with the view, chooses the time on it and taps OK. */
	static void pick(View opener, Calendar when) {
		assertTrue(opener.performClick());
		Screens.idle(100);
		// The newest dialog is the deadline picker. Its date and time widgets are found by type
		// inside its window.
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		find(root, DatePicker.class).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH),
				when.get(Calendar.DAY_OF_MONTH));
		TimePicker tp = find(root, TimePicker.class);
		tp.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
		tp.setCurrentMinute(when.get(Calendar.MINUTE));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
	}

	/**
	 * The controller is returned instead of the activity, so that tests can pause and resume the
	 * list to make it reload.
	 */
	static ActivityController<TasksActivity> tasks() {
		Screens.setUpHost();
		return Robolectric.buildActivity(TasksActivity.class).setup();
	}

	/**
	 * Builds the editor from the intent that the given screen last started, so the editor gets
	 * whatever the list put into that intent.
	 */
	static TasksNewActivity follow(Activity from) {
		return Robolectric.buildActivity(TasksNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The "new task" row, text, optional deadline, Save. */
	static void add(ActivityController<TasksActivity> c, String text, Calendar deadline) {
		c.get().findViewById(R.id.button_addTask).performClick();
		// The list is paused while the editor is in front and resumed once Save has closed it.
		c.pause();
		TasksNewActivity edit = follow(c.get());
		((TextView) edit.findViewById(R.id.editText_taskText)).setText(text);
		if (deadline != null)
			pick(edit.findViewById(R.id.button_setDeadline), deadline);
		edit.findViewById(R.id.button_addNewTask).performClick();
		// A successful save finishes the editor. Without text it stays open, as the third test
		// shows.
		assertTrue(edit.isFinishing());
		c.resume();
		Screens.idle(100);
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView_listTasks);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int icon(View row) {
		// Gives the drawable's resource id, so that the icon can be compared with R.drawable
		// values.
		return shadowOf(((ImageView) row.findViewById(R.id.image_checkbox)).getDrawable()).getCreatedFromResId();
	}

	static TodoItemVector core(boolean finished) {
		return CoreProxy.getCoreProxy().getTodoList(finished);
	}

	static String german(Calendar c) {
		// Formats German text such as a short weekday, the day, the month name, the year and
		// HH:mm, then a space and "Uhr". This is the form the screens show for a deadline that is
		// far from now.
		return new SimpleDateFormat("EE dd. MMMM yyyy HH:mm ", Locale.GERMANY).format(c.getTime()) + "Uhr";
	}

	@Test
	public void listsTasksMovesTickedOnesAfterASecondAndDeletesOnLongPress() throws Exception {
		ActivityController<TasksActivity> c = tasks();
		TasksActivity a = c.get();
		add(c, "Angebot schreiben", ahead(Calendar.HOUR_OF_DAY, 2));
		add(c, "Steuerberater anrufen", null);
		ListView lv = list(a);
		// The task without a deadline is listed first, even though it was added second.
		assertEquals(2, lv.getChildCount());
		View noDeadline = lv.getChildAt(0), soon = lv.getChildAt(1);
		assertEquals("Steuerberater anrufen", text(noDeadline, R.id.title));
		assertEquals("Ohne Frist", text(noDeadline, R.id.time));
		assertEquals(R.drawable.aufgaben_checkbox_blau, icon(noDeadline));
		assertEquals("Angebot schreiben", text(soon, R.id.title));
		// ahead drops the current seconds, so the deadline is up to a minute short of two hours
		// away. The text therefore reads "1 Std." and some minutes, and a red box marks it.
		assertTrue(text(soon, R.id.time), text(soon, R.id.time).matches("Fällig in 1 Std\\. \\d+ Min\\."));
		assertEquals(R.drawable.aufgaben_checkbox_rot, icon(soon));
		Screens.shot(a, "tasks-list");

		soon.findViewById(R.id.image_checkbox).performClick();
		// After the first 500 ms the ticked row is still shown, with the tick icon. After about
		// one second in total it has left the open list and is stored as finished.
		Screens.idle(500);
		assertEquals(2, lv.getChildCount());
		assertEquals(R.drawable.aufgaben_checkbox_hacken_blau, icon(soon));
		Screens.idle(500);
		assertEquals(1, lv.getChildCount());
		assertEquals(1, core(true).size());

		// R.id.right switches to the finished tasks. That view has its own title and no add
		// button.
		a.findViewById(R.id.right).performClick();
		Screens.idle(100);
		assertEquals(a.getString(R.string.finished_tasks), ((TextView) a.findViewById(R.id.abtitle)).getText());
		assertEquals(View.GONE, a.findViewById(R.id.button_addTask).getVisibility());
		assertEquals(1, lv.getChildCount());
		assertEquals("Angebot schreiben", text(lv.getChildAt(0), R.id.title));
		assertEquals(R.drawable.aufgaben_checkbox_hacken_weiss, icon(lv.getChildAt(0)));
		Screens.shot(a, "tasks-finished");
		// Unticking a finished task sends it back. After a second the finished view is empty, and
		// the open view holds both tasks again.
		lv.getChildAt(0).findViewById(R.id.image_checkbox).performClick();
		Screens.idle(1000);
		assertEquals(0, lv.getChildCount());
		a.findViewById(R.id.right).performClick();
		Screens.idle(100);
		assertEquals(2, lv.getChildCount());
		assertEquals(0, core(true).size());

		// a long press asks; the tap that ends it opens no editor
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		// The confirmation names the task in single quotes. Yes removes the task from both the
		// list and CoreProxy.
		android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("'Steuerberater anrufen'"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		assertEquals(1, lv.getChildCount());
		assertEquals(1, core(false).size());
		assertEquals("Angebot schreiben", core(false).get(0).getText());
	}

	@Test
	public void deadlineTextAndColourFollowTheTimeLeft() throws Exception {
		long now = Calendar.getInstance().getTimeInMillis(), min = 60 * 1000;
		// The deadlines are 5 h ago, 30 min ago, 3 h 30 min and 30 s ahead, and 5 h ahead. The
		// extra 30 s keeps the time left at 3 h 30 min or more while the list is built.
		long[] deadlines = { now - 300 * min, now - 30 * min, now + 210 * min + 30000, now + 300 * min };
		for (int i = 0; i < deadlines.length; i++) {
			TodoItem item = new TodoItem("Aufgabe " + i);
			item.setDeadline(deadlines[i]);
			item.save2DB();
		}
		ListView lv = list(tasks().get());
		String[] times = new String[4];
		// The open list is sorted by deadline, so row i holds "Aufgabe i".
		for (int i = 0; i < 4; i++) {
			times[i] = text(lv.getChildAt(i), R.id.time);
			// Only the task 30 min overdue and the one due in 3.5 h get the red box. The tasks 5 h
			// away in either direction get the blue one.
			assertEquals(i == 1 || i == 2 ? R.drawable.aufgaben_checkbox_rot : R.drawable.aufgaben_checkbox_blau,
					icon(lv.getChildAt(i)));
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(deadlines[0]);
		// The tasks 5 h away show their full German date instead of a relative time.
		assertEquals(german(c), times[0]);
		assertEquals("Überfällig seit 30 Min.", times[1]);
		assertEquals("Fällig in 3 Std. 30 Min.", times[2]);
		c.setTimeInMillis(deadlines[3]);
		assertEquals(german(c), times[3]);
	}

	@Test
	public void newTaskNeedsTextAndEditingChangesTextAndDeadlineKeepingTheId() throws Exception {
		ActivityController<TasksActivity> c = tasks();
		TasksActivity a = c.get();
		a.findViewById(R.id.button_addTask).performClick();
		ActivityController<TasksNewActivity> editor = Robolectric.buildActivity(TasksNewActivity.class,
				shadowOf(a).getNextStartedActivity()).setup();
		// the picker open while the screen turns: it closes, and its button opens it again below
		assertTrue(editor.get().findViewById(R.id.button_setDeadline).performClick());
		Screens.idle(100);
		// The editor is recreated while the picker is open. The test expects the picker to be
		// closed afterwards.
		TasksNewActivity edit = editor.recreate().get();
		Screens.idle(100);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		edit.findViewById(R.id.button_addNewTask).performClick();
		// Saving without text shows the msg_noTaskText toast, keeps the editor open and stores
		// nothing.
		assertEquals(a.getString(R.string.msg_noTaskText), ((TextView) ShadowToast.getLatestToast().getView()).getText());
		assertFalse(edit.isFinishing());
		assertEquals(0, core(false).size());

		// a deadline chosen and removed again by the cross
		((TextView) edit.findViewById(R.id.editText_taskText)).setText("Businessplan drucken");
		pick(edit.findViewById(R.id.button_setDeadline), ahead(Calendar.DAY_OF_MONTH, 1));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.button_deadline).getVisibility());
		// The cross removes the picked deadline and brings back the set button, so the task is
		// stored with deadline 0.
		edit.findViewById(R.id.imageButton_delDeadline).performClick();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.button_setDeadline).getVisibility());
		edit.findViewById(R.id.button_addNewTask).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(1, core(false).size());
		// The id is kept so that the later edit can be shown to change this record instead of
		// adding a new one.
		int id = core(false).get(0).getID();
		assertEquals(0, core(false).get(0).getDeadline());

		// a tap opens it for editing
		c.pause().resume();
		Screens.idle(100);
		ListView lv = list(a);
		// Passing the row's item id lets the list open the editor for that task.
		lv.performItemClick(lv.getChildAt(0), 0, lv.getItemIdAtPosition(0));
		edit = follow(a);
		TextView field = (TextView) edit.findViewById(R.id.editText_taskText);
		assertEquals("Businessplan drucken", field.getText().toString());
		field.setText("Businessplan zur Bank bringen");
		// without a deadline the picker opens at the current day
		assertTrue(edit.findViewById(R.id.button_setDeadline).performClick());
		Screens.idle(100);
		// With no deadline, the picker's title starts with today's date in the German format.
		String title = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
		assertTrue(title, title.startsWith(new SimpleDateFormat("EE dd. MMMM yyyy ", Locale.GERMANY).format(new Date())));
		// Dismissed without choosing, so that pick can open the picker again and set the date.
		ShadowDialog.getLatestDialog().dismiss();
		Calendar later = ahead(Calendar.DAY_OF_MONTH, 3);
		pick(edit.findViewById(R.id.button_setDeadline), later);
		Screens.shot(edit, "tasks-edit");
		assertEquals(german(later), ((TextView) edit.findViewById(R.id.button_deadline)).getText().toString());
		edit.findViewById(R.id.button_addNewTask).performClick();

		TodoItemVector open = core(false);
		assertEquals(1, open.size());
		// One task with the old id, the new text and the new deadline shows that the edit replaced
		// the record.
		assertEquals(id, open.get(0).getID());
		assertEquals("Businessplan zur Bank bringen", open.get(0).getText());
		assertEquals(later.getTimeInMillis(), open.get(0).getDeadline());
		// After pausing and resuming, the list shows the new deadline as a German date, since
		// three days ahead is far from now.
		c.pause().resume();
		Screens.idle(100);
		assertEquals(german(later), text(lv.getChildAt(0), R.id.time));
	}

	@Test
	public void stepPanelAddsATaskNamedByTheStepWithItsDeadline() throws Exception {
		Screens.setUpHost();
		PhasesActivity phases = Robolectric.buildActivity(PhasesActivity.class).setup().get();
		PhaseData phase = CoreProxy.getCoreProxy().getPhaseDatas().get(0);
		StepData step = phase.getStepData().get(0);
		// Shows the first step of the first phase, whose task panel this test uses.
		phases.setFrag(PhasesStepFragment.create(phase, step));
		Screens.idle(100);
		// R.id.task opens the panel. A time picked through setTime brings up cancelTime.
		phases.findViewById(R.id.task).performClick();
		assertEquals(View.VISIBLE, phases.findViewById(R.id.addtask).getVisibility());
		Calendar when = ahead(Calendar.DAY_OF_MONTH, 2);
		pick(phases.findViewById(R.id.setTime), when);
		assertEquals(View.VISIBLE, phases.findViewById(R.id.cancelTime).getVisibility());
		// The task text field is still empty here, and the task is stored under the step's title
		// with the picked deadline.
		phases.findViewById(R.id.addToTasks).performClick();
		((TextView) phases.findViewById(R.id.tasktext)).setText("Gewerbe anmelden");
		// The panel is opened again with typed text. This second task is expected to carry no
		// deadline (0), so the earlier time does not carry over to it.
		phases.findViewById(R.id.task).performClick();
		phases.findViewById(R.id.addToTasks).performClick();

		TodoItemVector open = core(false);
		assertEquals(2, open.size());
		// ordered by deadline: none first
		assertEquals("Gewerbe anmelden", open.get(0).getText());
		assertEquals(0, open.get(0).getDeadline());
		assertEquals(step.getTitle(), open.get(1).getText());
		assertEquals(when.getTimeInMillis(), open.get(1).getDeadline());
		// Adding closes the panel again.
		assertEquals(View.GONE, phases.findViewById(R.id.addtask).getVisibility());
	}

	@Test
	public void settingsPostARemindAndACalendarEventForEachOpenTaskWithADeadline() throws Exception {
		ActivityController<TasksActivity> c = tasks();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Both switches are turned on before any task exists, so the later adds must post
		// notifications and events themselves.
		settings.findViewById(R.id.notification).performClick();
		settings.findViewById(R.id.tasksync).performClick();
		Calendar in2h = ahead(Calendar.HOUR_OF_DAY, 2);
		add(c, "Angebot schreiben", in2h);
		add(c, "Steuerberater anrufen", null);

		NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		// Only the task with a deadline gets a notification. Its when field equals the deadline.
		assertEquals(1, posted.size());
		assertEquals("Angebot schreiben", shadowOf(posted.get(0)).getContentText());
		assertEquals(in2h.getTimeInMillis(), posted.get(0).when);
		String[] events = events();
		assertEquals(1, events.length);
		// Each event reads as its title, a space and its start in milliseconds.
		assertEquals("Angebot schreiben " + in2h.getTimeInMillis(), events[0]);

		// finished tasks have neither
		ListView lv = list(c.get());
		// Row 1 is the task with a deadline, because the one without comes first. Ticking it
		// removes both its notification and its event.
		lv.getChildAt(1).findViewById(R.id.image_checkbox).performClick();
		Screens.idle(1000);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		assertEquals(0, events().length);

		// a deleted task has neither
		lv.getChildAt(0).findViewById(R.id.image_checkbox).performClick();
		Screens.idle(1000);
		// Both earlier tasks are finished now. Sorted by deadline, "Bank anrufen" (3 h) comes
		// before "Miete zahlen" (5 h), so the long press below deletes the 3 h task.
		add(c, "Miete zahlen", ahead(Calendar.HOUR_OF_DAY, 5));
		add(c, "Bank anrufen", ahead(Calendar.HOUR_OF_DAY, 3));
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals("Miete zahlen", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
		assertEquals(1, events().length);

		// settings off: none are posted or kept
		settings.findViewById(R.id.notification).performClick();
		settings.findViewById(R.id.tasksync).performClick();
		// Turning the notification switch off cancels all posted notifications. Turning sync off
		// removes the app's calendar, so the provider lists no calendars.
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		Cursor cals = App.instance.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
		assertEquals(0, cals.getCount());
		cals.close();
	}

	/** Title and start of every event in the calendar named by the app. */
	static String[] events() {
		// Finds the app's calendar by its NAME and requires exactly one such calendar. Its id then
		// selects the events.
		Cursor cal = App.instance.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[] { CalendarContract.Calendars._ID }, CalendarContract.Calendars.NAME + " = ?",
				new String[] { "STARTplaner Kalender" }, null);
		assertEquals(1, cal.getCount());
		cal.moveToFirst();
		Cursor ev = App.instance.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
				new String[] { CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART },
				CalendarContract.Events.CALENDAR_ID + " = ?", new String[] { cal.getString(0) }, null);
		String[] out = new String[ev.getCount()];
		// The array is filled in cursor order, one "title start" string per event.
		for (int i = 0; ev.moveToNext(); i++)
			out[i] = ev.getString(0) + " " + ev.getLong(1);
		cal.close();
		ev.close();
		return out;
	}
}
