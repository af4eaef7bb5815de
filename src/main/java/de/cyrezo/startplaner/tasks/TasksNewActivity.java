package de.cyrezo.startplaner.tasks;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.DateTimePickerFragment;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.CalendarsTool;
import de.cyrezo.startplaner.core.TodoItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.holoeverywhere.app.DialogFragment;
import org.holoeverywhere.widget.Toast;

public class TasksNewActivity extends BaseActivity {

	private EditText taskText;
	private Button deadline;
	private ImageButton delDeadline;
	private Button setDeadline;
	private Button cancelNewTask;
	private Button addNewTask;
	private TodoItem todoItem;
	/**
	 * 0 stands for no deadline and is what gets saved when none is set.
	 */
	private long deadlineInMillis = 0;

	/**
	 * Shows the date-/time-picker to change the deadline of the TodoItem.
	 */
	private void showDateTimePickerDialog() {
		// The button's tag holds the Calendar from the last pick, so reopening the picker starts
		// there, even after the deadline was cleared.
		Calendar cal = (Calendar) deadline.getTag();

		if (cal == null) {
			cal = Calendar.getInstance();
			try {
				// A task without a deadline (0) starts at the current time.
				if (todoItem.getDeadline() != 0)
					cal.setTimeInMillis(todoItem.getDeadline());
			} catch (Exception e) {
			}
		}

		final DialogFragment newFragment = DateTimePickerFragment.create(cal,
				new DateTimePickerFragment.OnDateTimeChangeListener() {
					@Override
					public void onDateTimeChange(Calendar cal) {
						// Stores the pick both as millis for saving and as the Calendar in the tag
						// for the next opening.
						deadlineInMillis = cal.getTimeInMillis();
						deadline.setTag(cal);

						setDeadlineView(deadlineInMillis);
					}
				});

		newFragment.show(getSupportFragmentManager());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tasks_new_activity);

		setTitle(R.string.tasks);

		// Open virtual keyboard
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// Set task edit text
		taskText = (EditText) findViewById(R.id.editText_taskText);

		// Set deadline button
		deadline = (Button) findViewById(R.id.button_deadline);
		deadline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDateTimePickerDialog();
			}
		});

		// Set delete deadline button
		delDeadline = (ImageButton) findViewById(R.id.imageButton_delDeadline);
		delDeadline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeadline.setVisibility(View.VISIBLE);
				deadline.setVisibility(View.GONE);
				delDeadline.setVisibility(View.GONE);
				// Only the display and the saved value are reset; the tag keeps the last picked
				// date.
				deadlineInMillis = 0;
			}
		});

		// Set set deadline button
		setDeadline = (Button) findViewById(R.id.button_setDeadline);
		setDeadline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDateTimePickerDialog();
			}
		});

		// Set cancel button
		cancelNewTask = (Button) findViewById(R.id.button_cancelNewTask);
		cancelNewTask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Set "add new task" button
		addNewTask = (Button) findViewById(R.id.button_addNewTask);
		addNewTask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Wrong user input
				if (taskText.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
								getString(R.string.msg_noTaskText),
								Toast.LENGTH_SHORT).show();
					return;
				}

				// A new item gets its creation time here, once, on the first save.
				if (todoItem == null) {
					todoItem = new TodoItem("");
					todoItem.setCreatedDate(new Date().getTime());
				}

				// Save data
				todoItem.setText(taskText.getText().toString());
				todoItem.setDeadline(deadlineInMillis);
				todoItem.save2DB();

				if (Build.VERSION.SDK_INT >= 14) {
					// Update calendar
					CalendarsTool.updateCalendar();
					CalendarsTool.updateNotification();
				}
				finish();
			}
		});

		// Edit entry?
		if (getIntent().getIntExtra("todoId", 0) > 0) { // Yes
			// The item is rebuilt from the extras passed by TasksActivity, keeping its ID and
			// creation date.
			todoItem = new TodoItem(getIntent().getStringExtra("todoTitle"));
			todoItem.setID(getIntent().getIntExtra("todoId", 0));
			todoItem.setDeadline(getIntent().getLongExtra("todoDeadline", 0));
			todoItem.setCreatedDate(getIntent().getLongExtra(
					"todoCreatedDate", 0));

			taskText.setText(todoItem.getText());
			// Only a positive deadline is shown; otherwise the set-deadline button stays visible
			// and deadlineInMillis stays 0.
			if (todoItem.getDeadline() > 0) {
				deadlineInMillis = todoItem.getDeadline();
				setDeadlineView(deadlineInMillis);
			}
		}
	}

	/**
	 * Shows the deadline button with the given deadline.
	 * 
	 * @param deadlineInMillis the deadline to display
	 */
	private void setDeadlineView(long deadlineInMillis) {
		// Same German date format as the task list rows, followed by the clock string.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"EE dd. MMMM yyyy HH:mm ", Locale.GERMANY);
		deadline.setText(sdf.format(deadlineInMillis)
				+ getString(R.string.clock));
		setDeadline.setVisibility(View.GONE);
		deadline.setVisibility(View.VISIBLE);
		delDeadline.setVisibility(View.VISIBLE);
	}
}
