package de.cyrezo.startplaner.app;

import de.cyrezo.startplaner.BuildConfig;

/**
 * The app's log: debug lines only in debug builds, errors always.
 */
public final class Log {
	private Log() {
	}

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
