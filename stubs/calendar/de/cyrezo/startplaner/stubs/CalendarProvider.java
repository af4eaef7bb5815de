/*
 * Keeps calendars and events in an in-memory SQLite database that is lost with the provider,
 * unlike the platform calendar provider, which keeps them on disk.
 */
package de.cyrezo.startplaner.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Stand-in for Android's calendar provider (part of the host's calendar app, not rebuilt here):
 * keeps CalendarContract's calendars and events in an in-memory SQLite database, for the queries,
 * inserts and deletes the app makes. The start and the tests register it for the authority
 * CalendarContract.AUTHORITY.
 */
public class CalendarProvider extends ContentProvider {
	private static final int CALENDARS = 1, CALENDAR_ID = 2, EVENTS = 3, EVENT_ID = 4;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
		MATCHER.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID);
		MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
		MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
	}
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
				+ " account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
				+ " calendar_access_level INTEGER, ownerAccount TEXT, visible INTEGER, sync_events INTEGER)");
		db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
				+ " title TEXT, dtstart INTEGER, dtend INTEGER, description TEXT, eventTimezone TEXT)");
		return true;
	}

	private static String table(int match) {
		return match == CALENDARS || match == CALENDAR_ID ? "calendars" : "events";
	}

	/** Narrows the selection to the id of a ".../#" uri. */
	private static String where(Uri uri, int match, String selection) {
		if (match != CALENDAR_ID && match != EVENT_ID) {
			return selection;
		}
		String id = "_id = " + ContentUris.parseId(uri);
		return selection == null ? id : "(" + selection + ") AND " + id;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		int match = MATCHER.match(uri);
		return db.query(table(match), projection, where(uri, match, selection), args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = MATCHER.match(uri);
		long id = db.insert(table(match), null, values);
		return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int match = MATCHER.match(uri);
		String where = where(uri, match, selection);
		if (match == CALENDARS || match == CALENDAR_ID) {
			// A calendar's events go with it.
			db.delete("events", "calendar_id IN (SELECT _id FROM calendars"
					+ (where == null ? "" : " WHERE " + where) + ")", args);
		}
		return db.delete(table(match), where, args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		int match = MATCHER.match(uri);
		return db.update(table(match), values, where(uri, match, selection), args);
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every uri, unlike the platform calendar provider, which reports a MIME
		// type for calendar and event uris.
		return null;
	}
}
