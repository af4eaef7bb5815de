/*
 * Shows the to-do list and lets the user switch between open and finished tasks, open a task for
 * editing, delete it with a long press, or toggle its finished state with the row's checkbox icon.
 * The inner adapter reloads its whole list from CoreProxy on every notifyDataSetChanged, reading
 * the activity's finished flag, so each mode change sets that flag first and then notifies. Adding
 * and editing go through TasksNewActivity, and onResume refreshes the list on return. Deleting and
 * toggling a task also refresh the calendar and notification on API level 14 and above.
 */
package de.cyrezo.startplaner.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.app.CalendarsTool;
import de.cyrezo.startplaner.app.Log;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.TodoItem;
import de.cyrezo.startplaner.core.TodoItemVector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class TasksActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView mListView;
	private LinearLayout addTask;
	private MyAdapter mAdapter;
	private CoreProxy coreProxy;
	/**
	 * Selects which list the adapter loads: false for open tasks, true for finished ones; toggled
	 * by the right title button.
	 */
	private boolean finished = false;
	/**
	 * Set by a long press so that the normal click Android still delivers afterwards, because
	 * onItemLongClick returns false, does not also open the editor.
	 */
	private boolean longPress = false;

	public TasksActivity() {
		super(R.id.tasks, R.layout.tasks_activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.tasks);

		// Set background color
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		contentLayout.setBackgroundResource(R.color.c004);

		// Set tasks list
		coreProxy = CoreProxy.getCoreProxy();
		// coreProxy must be assigned before this line, because the adapter constructor loads the
		// list through it.
		mAdapter = new MyAdapter(this);
		mListView = (ListView) findViewById(R.id.listView_listTasks);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);

		// Set add task button
		addTask = (LinearLayout) findViewById(R.id.button_addTask);
		addTask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Start new task dialog
				Intent i = new Intent(getApplicationContext(),
						TasksNewActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(i);
			}
		});

		// Set right button
		showRightButton(R.drawable.aufgaben_now, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The add button's visibility doubles as the current mode: visible means open
				// tasks are shown. Switching to finished tasks removes both item listeners, so
				// finished rows can be neither edited nor deleted; switching back restores them.
				if (addTask.getVisibility() == View.VISIBLE) {

					// Set finished tasks view ...
					showRightButton(R.drawable.aufgaben_reverse, this);
					setTitle(R.string.finished_tasks);
					addTask.setVisibility(View.GONE);
					finished = true;
					// The flag is set before notifying, since notifyDataSetChanged reloads the
					// list using it.
					mAdapter.notifyDataSetChanged();
					// Disable listener
					mListView.setOnItemClickListener(null);
					mListView.setOnItemLongClickListener(null);

				} else {

					// Set normal tasks view ...
					showRightButton(R.drawable.aufgaben_now, this);
					setTitle(R.string.tasks);
					addTask.setVisibility(View.VISIBLE);
					finished = false;
					mAdapter.notifyDataSetChanged();
					// Enable listener
					mListView.setOnItemClickListener(TasksActivity.this);
					mListView.setOnItemLongClickListener(TasksActivity.this);

				}
			}
		});

	}

	@Override
	public void onResume() {
		// Reloads from CoreProxy so tasks added or edited in TasksNewActivity appear when
		// returning.
		super.onResume();
		// Update tasks listView
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Skipped once after a long press; the flag is reset below in either case.
		if (!longPress) {
			// Start edit task dialog
			Intent i = new Intent(this, TasksNewActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			TodoItem item = mAdapter.getItem(pos);
			i.putExtra("todoId", item.getID());
			i.putExtra("todoTitle", item.getText());
			i.putExtra("todoDeadline", item.getDeadline());
			i.putExtra("todoCreatedDate", item.getCreatedDate());
			startActivity(i);
		}
		longPress = false;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		longPress = true;

		final TodoItem item = mAdapter.getItem(position);

		// Open dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.task_delTask))
				.setMessage(
						getString(R.string.task_delTaskMsg1) + " '"
								+ item.getText() + "' "
								+ getString(R.string.task_delTaskMsg2))
				.setPositiveButton(getString(R.string.dialog_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Delete task from database
								CoreProxy coreProxy = CoreProxy.getCoreProxy();
								coreProxy.deleteTodoItem(item.getID());
								// Calendar and notification sync runs only on API level 14 or
								// higher.
								if (Build.VERSION.SDK_INT >= 14) {
									CalendarsTool.updateCalendar();
									CalendarsTool.updateNotification();
								}
								// Update tasks listView
								mAdapter.notifyDataSetChanged();
							}
						}).setNegativeButton(getString(R.string.dialog_no), null);
		builder.create().show();

		// Returning false lets the ListView also dispatch a normal click after the long press,
		// which the longPress flag then swallows.
		return false;
	}

	/**
	 * Class for the tasks list adapter
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		/**
		 * Replaced wholesale on every notifyDataSetChanged with the list for the current mode.
		 */
		TodoItemVector itemVector;
		boolean wait = false;

		public MyAdapter(Context con) {
			context = con;
			itemVector = coreProxy.getTodoList(finished);
		}

		@Override
		public int getCount() {
			return (int) itemVector.size();
		}

		@Override
		public TodoItem getItem(int position) {
			return itemVector.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The task's database ID doubles as the row ID.
			return getItem(position).getID();
		}

		@Override
		public void notifyDataSetChanged() {
			// Re-queries the list for the current mode before the base class tells the ListView to
			// redraw; every refresh in this file goes through here.
			itemVector = coreProxy.getTodoList(finished);
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Prefill view with layout
			if (view == null) {
				// The holder and icon listener are created only for a freshly inflated row;
				// recycled rows reuse both.
				view = View.inflate(context, R.layout.tasks_item, null);

				final ViewHolder viewHolder = new ViewHolder();
				viewHolder.title = (TextView) view.findViewById(R.id.title);
				viewHolder.time = (TextView) view.findViewById(R.id.time);
				viewHolder.icon = (ImageView) view
						.findViewById(R.id.image_checkbox);

				// Set onClickListener
				viewHolder.icon.setOnClickListener(new View.OnClickListener() {

					// The icon's tag holds the position set in getView on each bind, so a recycled
					// row's listener looks up the task the row currently shows, not the one it was
					// created for.
					@Override
					public void onClick(View icon) {
						// Get data
						final TodoItem element = getItem(((Integer) icon.getTag()));
						// The status that the checkmark shows is the one saved, so a second tap
						// before the refresh does not flip it back.
						final boolean finished = !element.getHasFinished();

						// Set Icon (checked checkbox)
						viewHolder.icon
								.setImageResource(!element.getHasFinished() ? R.drawable.aufgaben_checkbox_hacken_blau
										: R.drawable.aufgaben_checkbox_weiss);

						// Delay process until the checkmark was viewed
						Handler handler = icon.getHandler();
						// The toggle is saved one second later on the view's handler, so the new
						// checkbox image stays visible before the list is reloaded and the row is
						// rebound.
						handler.postDelayed(new Runnable() {
							public void run() {
								// Toggle task status
								Log.d("TasksActivity",
										"task title: " + element.getText());
								element.setHasFinished(finished);
								element.save2DB();
								if (Build.VERSION.SDK_INT >= 14) {
									// Update calendar
									CalendarsTool.updateCalendar();
									CalendarsTool.updateNotification();
								}
								notifyDataSetChanged();
							}
						}, 1000);
					}
				});

				// Set the view holder
				view.setTag(viewHolder);
			}
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			// Rebinds the position on every call, since this view may now show a different row.
			viewHolder.icon.setTag(Integer.valueOf(position));

			// Fill view with content
			final TodoItem element = getItem(position);
			viewHolder.title.setText(element.getText());

			// A deadline of 0 or less means none; otherwise the full date is shown in German
			// format followed by the clock string, which may be replaced below by a relative text.
			if (element.getDeadline() <= 0) {
				// No deadline
				viewHolder.time.setText(R.string.task_indefinite);
			} else {
				// Set deadline
				SimpleDateFormat sdf = new SimpleDateFormat(
						"EE dd. MMMM yyyy HH:mm ", Locale.GERMANY);
				viewHolder.time.setText(sdf.format(element.getDeadline())
						+ getString(R.string.clock));
				viewHolder.time.setVisibility(View.VISIBLE);
			}

			// Finished tasks get fixed colours and the white checkmark; open tasks are styled
			// below by how close their deadline is.
			if (element.getHasFinished()) {
				// =============================
				// COMPLETED TASKS
				view.setBackgroundColor(App.Colors.get(7));
				viewHolder.icon.setImageResource(R.drawable.aufgaben_checkbox_hacken_weiss);
				viewHolder.title.setTextColor(App.Colors.get(5));
				viewHolder.time.setTextColor(App.Colors.get(5));
				viewHolder.color = 3;
			} else {
				// =============================
				// ACTUAL TASKS
				view.setBackgroundColor(App.Colors.get(3));

				boolean deadlineSet = false;

				if (element.getDeadline() != 0) {
					Calendar actual_time = Calendar.getInstance();
					// Whole minutes until the deadline, truncated toward zero. For example,
					// 5,400,000 ms ahead gives 90. Negative means overdue.
					long minutesToDeadline = (element.getDeadline() - actual_time
							.getTimeInMillis()) / 60 / 1000;
					String deadline = "";

					// Within four hours (240 minutes) on either side of the deadline, the absolute
					// date is replaced by a relative text, using todayFor when overdue and todayIn
					// when upcoming.
					if (Math.abs(minutesToDeadline) <= 4 * 60) {
						// Is there a deadline to display?
						if (minutesToDeadline < 0) {
							minutesToDeadline = minutesToDeadline * -1;
							deadline = TasksActivity.this
									.getString(R.string.task_todayFor);
						} else {
							deadline = TasksActivity.this
									.getString(R.string.task_todayIn);
						}

						// For example, 90 minutes gives hours 1 and minutes 30, so the text
						// becomes " 1 <hours> 30 <minutes>"; 45 minutes gives only " 45
						// <minutes>".
						long hours = minutesToDeadline / 60;
						long minutes = minutesToDeadline % 60;
						if (hours > 0) {
							deadline += " " + hours + " "
									+ getString(R.string.task_hours) + " "
									+ minutes + " "
									+ getString(R.string.task_minutes);
						} else {
							deadline += " " + minutesToDeadline + " "
									+ getString(R.string.task_minutes);
						}
						viewHolder.time.setText(deadline);
					}
					// Overdue values were already made positive above, so this holds exactly when
					// the relative text was shown; such tasks get the red checkbox.
					if (minutesToDeadline <= 4 * 60 && minutesToDeadline >= -4 * 60) {
						deadlineSet = true;
					}
				}
				if (deadlineSet) {
					viewHolder.icon
							.setImageResource(R.drawable.aufgaben_checkbox_rot);
					viewHolder.title.setTextColor(App.Colors.get(8));
					viewHolder.time.setTextColor(App.Colors.get(13));
				} else {
					viewHolder.icon
							.setImageResource(R.drawable.aufgaben_checkbox_blau);
					viewHolder.title.setTextColor(App.Colors.get(1));
					viewHolder.time.setTextColor(App.Colors.get(13));
				}

			}
			return view;
		}

		/**
		 * Caches the row's child views in the row's tag so getView avoids repeated lookups.
		 */
		class ViewHolder {
			TextView title;
			TextView time;
			ImageView icon;
			int color;
		}
	}

}
