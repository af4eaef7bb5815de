/*
 * Dialog that shows a date picker above a 24-hour time picker, both seeded from a calendar, and
 * hands the chosen date and time to a listener when OK is pressed. Instances must come from
 * create, because the calendar and listener live only in fields that onCreateDialog and onClick
 * read and are not saved for recreation.
 */
package de.cyrezo.startplaner;

import android.content.DialogInterface;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.app.DialogFragment;
import org.holoeverywhere.widget.DatePicker;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TimePicker;

public class DateTimePickerFragment extends DialogFragment implements
		android.content.DialogInterface.OnClickListener {
	private Calendar mCal;
	private DatePicker mDP;
	private TimePicker mTP;
	private OnDateTimeChangeListener mList;

	public static DateTimePickerFragment create(Calendar calendar, OnDateTimeChangeListener list) {
		DateTimePickerFragment dtp = new DateTimePickerFragment();
		dtp.mCal = calendar;
		dtp.mList = list;
		return dtp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system, e.g. after a rotation, the picker has neither calendar nor
		// listener, so it closes; its button opens it again.
		if (mCal == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final int year = mCal.get(Calendar.YEAR);
		final int month = mCal.get(Calendar.MONTH);
		final int day = mCal.get(Calendar.DAY_OF_MONTH);
		final int hour = mCal.get(Calendar.HOUR_OF_DAY);
		final int min = mCal.get(Calendar.MINUTE);
		mDP = new DatePicker(getActivity());
		mTP = new TimePicker(getActivity());
		mTP.setIs24HourView(true);
		// The earliest selectable date is today with hour and minute set to zero; seconds and
		// milliseconds keep their current values.
		Calendar now = new GregorianCalendar();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		mDP.setMinDate(now.getTimeInMillis());
		mDP.updateDate(year, month, day);
		mTP.setCurrentHour(hour);
		mTP.setCurrentMinute(min);
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(mDP);
		ll.addView(mTP);
		// German weekday, day, month name, year and 24-hour time; the trailing space separates the
		// time from the appended clock string.
		SimpleDateFormat sdf = new SimpleDateFormat("EE dd. MMMM yyyy HH:mm ", Locale.GERMANY);
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		b.setView(ll).setTitle(sdf.format(mCal.getTimeInMillis()) + getString(R.string.clock))
				.setPositiveButton("OK", this);
		return b.create();
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		// A new calendar in the default time zone with seconds zeroed; the month is zero-based
		// like the value read from mCal, and the calendar passed to create is not changed.
		mList.onDateTimeChange(new GregorianCalendar(mDP.getYear(), mDP.getMonth(), mDP
				.getDayOfMonth(), mTP.getCurrentHour(), mTP.getCurrentMinute()));
		dlg.dismiss();
	}

	public interface OnDateTimeChangeListener {
		public void onDateTimeChange(Calendar date);
	}
}
