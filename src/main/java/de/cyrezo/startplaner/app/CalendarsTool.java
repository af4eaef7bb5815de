package de.cyrezo.startplaner.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.support.v4.app.NotificationCompat;

import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.TodoItem;
import de.cyrezo.startplaner.core.TodoItemVector;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@TargetApi(14)
public class CalendarsTool {
	
	/**
	 * Preference key of the flag that switches calendar sync on; updateCalendar reads it with a
	 * default of false.
	 */
	public static final String CALENDAR = "Calendar_Sync";
	/**
	 * Preference key of the flag that switches deadline notifications on; updateNotification reads
	 * it with a default of false.
	 */
	public static final String NOTIFICATION = "Notification";
	public static final String CALENDAR_NAME = "STARTplaner Kalender";
	/**
	 * Used as both account name and owner account; deleteCalendar matches on these values, so
	 * calendars created under a different value would no longer be found and deleted.
	 */
	public static final String ACCOUNT_NAME = "STARTplaner_Account";
    /**
     * Columns read from calendar rows; the position of each column here must equal its
     * PROJECTION_*_INDEX constant.
     */
    public static final String[] EVENT_PROJECTION = new String[] {
        CalendarContract.Calendars._ID,                           // 0
        CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
        CalendarContract.Calendars.OWNER_ACCOUNT                  // 3
    };
    private static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
    private static final int PROJECTION_DISPLAY_NAME_INDEX = 2;
    private static final int PROJECTION_OWNER_ACCOUNT_INDEX = 3;
    private static final Uri CAL_URI = CalendarContract.Calendars.CONTENT_URI;
	private static final Uri EVENT_URI = CalendarContract.Events.CONTENT_URI;
	/**
	 * Set by updateCalendar from the id of the calendar it just inserted and written into every
	 * event it inserts afterwards.
	 */
	static long CAL_ID;
	/**
	 * Locality cached by getCurrentLocation; while it is non-null the method does no further
	 * lookup.
	 */
	static String mLocation;

	public static void updateNotification(){
		// Gets the shared preferences
		SharedPreferences prefs = App.instance.getSharedPreferences(App.PREFS_NAME, Activity.MODE_PRIVATE);
		boolean mNoti = prefs.getBoolean(NOTIFICATION, false);
		
		// remove existing notifications
		NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		// Runs before the flag check, so switching the preference off also clears notifications
		// posted earlier.
		nm.cancelAll();
		
		if(mNoti){
			CoreProxy core = CoreProxy.getCoreProxy();
			TodoItemVector items = core.getTodoList(false);
		    for(int p=0; p < items.size(); p++){
		    	TodoItem item = items.get(p);
		    	// A deadline of zero or less counts as no deadline, and the item is skipped.
		    	if(item.getDeadline() > 0){
			    	NotificationCompat.Builder noti = new NotificationCompat.Builder(App.instance)
			    	        .setContentTitle("STARTplaner: Aufgabe")
			    	        .setContentText(item.getText())
			    	        .setSmallIcon(R.drawable.nav_icn_aufgaben)
			    	        .setWhen(item.getDeadline());
			    	// The item ID is the notification id, so a later notify for the same ID
			    	// replaces the earlier notification.
			    	nm.notify(item.getID(), noti.getNotification());
		    	}
		    }
		}
	}
	
	/**
	 * Column values for the app's calendar: local account type, visible, events synced, and
	 * read-only access, so calendar apps show its events but cannot edit them.
	 */
	private static ContentValues buildNewCalContentValues(){
		ContentValues calendar = new ContentValues();
		calendar.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
		calendar.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		calendar.put(Calendars.NAME, CALENDAR_NAME);
		calendar.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
		calendar.put(Calendars.CALENDAR_COLOR, 0x35B1A2);
		calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_READ);
		calendar.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
		calendar.put(Calendars.VISIBLE, 1);
		calendar.put(Calendars.SYNC_EVENTS, 1);
		
		return calendar;
	}
	
	/**
	 * Calendar URI marked as a sync-adapter call for this local account; the provider accepts
	 * calendar inserts only in this form, and the account parameters must match the row's account.
	 */
	private static Uri buildCalUri(){
		return CAL_URI.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
				.appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
				.build();
	}
	
	/**
	 * Inserts a new calendar without removing existing ones and without setting CAL_ID, so
	 * repeated calls leave several calendars of this account.
	 */
	public static void createCalendar(Context context){
		ContentResolver cr = context.getContentResolver();

		// New Calendar
        ContentValues calendar = buildNewCalContentValues();
        
		// Sync adapter for new Calendar
		Uri calUri = buildCalUri();
		
        // Create Calendar
        cr.insert(calUri, calendar);	
	}
	
	/**
	 * Queries every calendar whose account name, account type and owner match this app's account,
	 * and deletes each one by id.
	 */
	private static void deleteCalendar(Context context){
		ContentResolver cr = context.getContentResolver();
		
		// Run query
        Uri uri = CalendarContract.Calendars.CONTENT_URI;   
        // The three ? placeholders are bound in order to selectionArgs: account name, local
        // account type, owner account.
        String selection = "((" + Calendars.ACCOUNT_NAME + " = ?) AND ("
                        + Calendars.ACCOUNT_TYPE + " = ?) AND ("
                        + Calendars.OWNER_ACCOUNT + " = ?))";
        String[] selectionArgs = new String[] {ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL, ACCOUNT_NAME}; 
        // Submit the query and get a Cursor object back. 
        Cursor cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, null);
        
        // Use the cursor to step through the returned records
        while (cur.moveToNext()) {
            // Get the calendar id
            long calID = cur.getLong(PROJECTION_ID_INDEX);
                
            //Delete Calendar
            Uri calUri = ContentUris.withAppendedId(buildCalUri(), calID);
            // Deletion also goes through the sync-adapter URI, with the row id appended; when
            // nothing matches, the loop does not run.
            cr.delete(calUri, null, null);
        }
        cur.close();
	}
	
	private static Uri buildEventUri(){
		return EVENT_URI.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
				.appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
				.build();
	}
	
	/**
	 * Always deletes the old calendar first, even with sync off, so switching the flag off removes
	 * it. With sync on, it creates a fresh calendar and inserts one event per item with a positive
	 * deadline.
	 */
	public static void updateCalendar(){
		// Gets the shared preferences
		SharedPreferences prefs = App.instance.getSharedPreferences(App.PREFS_NAME, Activity.MODE_PRIVATE);
		boolean mSync = prefs.getBoolean(CALENDAR, false);
		
		deleteCalendar(App.instance);
		
		if(mSync){
			ContentResolver cr = App.instance.getContentResolver();

			// New Calendar
	        ContentValues calendar = buildNewCalContentValues();
	        
			// Sync adapter for new Calendar
			Uri calUri = buildCalUri();
			
	        // Create Calendar
	        Uri insertUri = cr.insert(calUri, calendar);	
	        // The insert returns the new row's URI, so a URI ending in /7 gives CAL_ID 7.
	        CAL_ID = Long.parseLong(insertUri.getLastPathSegment());

	        //get timezone
	        Calendar cal = Calendar.getInstance();
	        // The device's default time zone ID is stored with each event as its time zone.
	        TimeZone timeZone = cal.getTimeZone();
			
			// insert Events
			CoreProxy core = CoreProxy.getCoreProxy();
			TodoItemVector items = core.getTodoList(false);
		    for(int p=0; p < items.size(); p++){
		    	TodoItem item = items.get(p);
		    	if(item.getDeadline() > 0){
					ContentValues values = new ContentValues();
					
					values.put(Events.CALENDAR_ID, CAL_ID);
					
					values.put(Events.TITLE, item.getText());               
		            values.put(Events.DTSTART, item.getDeadline());
		            // Start and end are both the deadline, so each event has zero duration.
		            values.put(Events.DTEND, item.getDeadline());         
		            values.put(Events.DESCRIPTION, "STARTplaner Aufgaben");
		            values.put(Events.EVENT_TIMEZONE, timeZone.getID());
		            
		            cr.insert(buildEventUri(), values);
		    	}
		    }
		}
	}
	
	/**
	 * Finds a locality name once and caches it. The fixed fallback string is used when the GPS
	 * provider is off, there is no last known fix, the geocoder throws, or no address comes back.
	 */
	private static void getCurrentLocation(){
		if(mLocation==null){
			// Get the location manager
			LocationManager locationManager = (LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE);		
			// check if GPS is enabled
			boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			// if not enabled, fall back to a default location
			if(!enabled){
				mLocation = "meiner Ort";
			}else{
				// Define the criteria how to select the location provider -> use default
				Criteria criteria = new Criteria();		
				// Empty criteria and enabledOnly set to false let any provider be chosen,
				// including a disabled one.
				String mprovider = locationManager.getBestProvider(criteria, false);
				Location location = locationManager.getLastKnownLocation(mprovider);
				
				// Initialize the location fields
				if (location != null) {
					  System.out.println("Provider " + mprovider + " has been selected.");
					  int lat = (int) (location.getLatitude());
					  int lng = (int) (location.getLongitude());
					  
					  Geocoder geocoder = new Geocoder(App.instance, Locale.getDefault());
					  List<Address> addresses = null;
					  try {
						  // At most one address is requested; either caught exception leaves
						  // addresses null, which leads to the fallback below.
						  addresses = geocoder.getFromLocation(lat, lng, 1);
					  } catch (IOException ioException) {
					    // Catch network or other I/O problems
					    Log.e("app", "IO Exception in getFromLocation()");
					    ioException.printStackTrace();
					  } catch (IllegalArgumentException illegalArgumentException) {
					    // Catch invalid latitude or longitude values
					    String errorString = "Illegal arguments " +	Double.toString(lat) + 
					        " , " + Double.toString(lng) +
					        " passed to address service";
					    Log.e("app", errorString);
					    illegalArgumentException.printStackTrace();
					  }
					  // If the reverse geocode returned an address
					  if (addresses != null && addresses.size() > 0) {
					    Address address = addresses.get(0);
					    // getLocality may return null, and then the next call looks the location
					    // up again.
					    mLocation = address.getLocality();
					    } else {
					      mLocation = "meiner Ort";
					    }
					 }else{
						 mLocation = "meiner Ort";
					 }
			 }
		 }
	}
}
