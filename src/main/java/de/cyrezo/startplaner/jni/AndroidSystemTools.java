/*
 * Supplies platform file paths and the display width to the shared core through ISystemTools.
 * getInstance lazily builds one instance and registers it as the static tools on every call. The
 * path getters build names from static fields that other code must set first, since they start out
 * null.
 */
package de.cyrezo.startplaner.jni;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.app.Log;
import de.cyrezo.startplaner.core.DatabaseType;
import de.cyrezo.startplaner.core.ISystemTools;

import java.io.File;

public class AndroidSystemTools extends ISystemTools {

	private static AndroidSystemTools instance = null;
	public static String resourcePath;
	public static String dbPath;
	public static String documentPath;
	public static final String TAG = "AndroidSystemTools";

	public static AndroidSystemTools getInstance() {
		if (instance == null) {
			instance = new AndroidSystemTools();
		}
		// Registering on every call keeps the static reference pointing at this singleton, even
		// when it already existed.
		setStaticSystemTools(instance);
		return instance;
	}

	private AndroidSystemTools() {
	}

	@Override
	public String getDatabasePath(DatabaseType dbtype) {
		// Maps the two database kinds to fixed file names under dbPath; for example,
		// DatabaseTypeUserData gives dbPath + separator + "userData.sqlite".
		String filename = null;
		switch (dbtype) {
		case DatabaseTypeStepData:
			filename = "stepContent.sqlite";
			break;
		case DatabaseTypeUserData:
			filename = "userData.sqlite";
			break;
		default:
			break;
		}
		return dbPath + File.separator + filename;
	}

	@Override
	public String getResourcePath(String fileName) {
		return resourcePath + "/" + fileName;
	}

	@Override
	public String getWritablePath() {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"/StartPlaner/");
		// mkdirs creates the StartPlaner folder in the public Downloads directory if it is absent;
		// its result is not checked, so the path is returned either way.
		file.mkdirs();
		Log.d(TAG, "getWritablePath: " + file.getAbsolutePath());
		return file.getAbsolutePath();
	}

	@Override
	public String getDocumentPath() {
		return documentPath;
	}

	@Override
	public float getDisplayWidth() {
		WindowManager windowManager = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Width in pixels of the default display, read through App.instance.
		return size.x;
	}
}
