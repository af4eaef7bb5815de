/*
 * Loads the native libraries, points the native tools at the app's files and database folders, and
 * copies bundled assets to storage. Copying is skipped when a stored flag says it happened and the
 * installed version code is not above the stored one; after a full copy both are saved, so an
 * update copies again. Assets are found by walking the asset tree, where a name containing a dot
 * counts as a file and any other name as a folder.
 */
package de.cyrezo.startplaner.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;

import de.cyrezo.startplaner.core.DatabaseType;
import de.cyrezo.startplaner.jni.AndroidSystemTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class AppCore {
	public static final String TAG = AppCore.class.getSimpleName();
	static String folderDepth = "";

	static void load(Application ctx) throws NotProperlyInstalledExc {
		Log.e(TAG, "setting up core");
		System.loadLibrary("skia_android");
		System.loadLibrary("render_pdfs");
		System.loadLibrary("Android-Core");
		try {
			// If the files folder is not yet available it waits 1.5 s and checks once more, then
			// throws; an interrupted sleep is only printed and setup continues.
			if (ctx.getFilesDir() == null) {
				Thread.sleep(1500);
				if (ctx.getFilesDir() == null)
					throw new NotProperlyInstalledExc();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AndroidSystemTools.resourcePath = ctx.getFilesDir().toString();

		// The database folder is taken as the parent of the path for a database named "tmp"; that
		// file itself is not created here.
		AndroidSystemTools.dbPath = ctx.getDatabasePath("tmp").getParent();
		AndroidSystemTools.getInstance();

		copyCoreFiles(ctx);
	}

	// Get all the file names in the assets folder
	private static String[] getAssetFiles(AssetManager mgr) {
		Log.d(TAG, "getAssetFiles()");
		ArrayList<String> list = new ArrayList<String>();
		String[] content;
		try {
			content = mgr.list("");

			for (int i = 0; i < content.length; ++i) {
				// These three top-level folders are left out of the copy.
				if (!content[i].equals("images") && !content[i].equals("sounds")
						&& !content[i].equals("webkit")) {
					Log.d(TAG, content[i]);
					if (content[i].contains(".")) {
						list.add(content[i]);
					} else {
						list.addAll(getFilesForFolder(mgr, content[i]));
					}
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "Failed to get Assets with " + e);
		}
		String[] arr = new String[list.size()];
		for (int i = 0; i < list.size(); ++i) {
			arr[i] = list.get(i);
		}
		return arr;
	}

	private static ArrayList<String> getFilesForFolder(AssetManager mgr, String folder) {
		// folderDepth only indents the debug log, growing four spaces per level and shrinking on
		// return.
		folderDepth += "    ";
		ArrayList<String> list = new ArrayList<String>();
		try {
			String[] content = mgr.list(folder);

			for (int j = 0; j < content.length; ++j) {
				Log.d(TAG, folderDepth + content[j]);
				if (content[j].contains(".")) {
					list.add(folder + "/" + content[j]);
				} else {
					list.addAll(getFilesForFolder(mgr, folder + "/" + content[j]));
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "Failed to get Assets for folder " + folder + " with " + e);
		}
		folderDepth = folderDepth.substring(0, folderDepth.length() > 3 ? folderDepth.length() - 4 : 0);
		return list;
	}

	private static boolean areCoreFilesCopied() {
		SharedPreferences settings = App.instance.getSharedPreferences("app_set", Context.MODE_PRIVATE);
		Log.d(TAG, "are files copied: " + settings.getBoolean("are_core_files_copied", false));
		return settings.getBoolean("are_core_files_copied", false);
	}

	private static void setCoreFilesCopied() {
		SharedPreferences settings = App.instance.getSharedPreferences("app_set", Context.MODE_PRIVATE);
		settings.edit().putBoolean("are_core_files_copied", true).commit();
		Log.d(TAG, "set files copied: " + settings.getBoolean("are_core_files_copied", false));
	}

	// copy the asset files to local storage
	private static void copyCoreFiles(Context ctx) {
		Application app = App.instance;
		PackageInfo pInfo = null;
		try {
			pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences pref = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		int versionCode = pref.getInt("version_code", 0);
		// Example: the first run has no flag and stored version 0, so it copies; with the flag set
		// and installed 5 against stored 5 it skips; after an update to 6 it copies again.
		if (areCoreFilesCopied() && pInfo.versionCode <= versionCode)
			return;
		byte[] buffer = new byte[1024];
		String[] files = getAssetFiles(ctx.getAssets());
		try {
			for (int i = 0; i < files.length; i++) {
				FileOutputStream fos;
				Log.d(TAG, "copying");
				String path = files[i];
				// Only the last path segment is kept: "fonts/a.ttf" is written as "a.ttf".
				int slash = path.lastIndexOf('/');
				if (slash > 0) {
					path = path.substring(slash + 1);
				}
				InputStream is = ctx.getAssets().open(files[i]);
				// Every .sqlite asset goes to the step-data database path whatever its own name,
				// .xlsx files to the public Downloads folder, and the rest to private app storage.
				if (files[i].endsWith(".sqlite")) {
					new File(AndroidSystemTools.dbPath).mkdirs();

					String filePath = AndroidSystemTools.getInstance().getDatabasePath(
							DatabaseType.DatabaseTypeStepData);
					fos = new FileOutputStream(filePath);
				} else if (files[i].endsWith(".xlsx")) {
					File outfile = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
							path);
					if (!outfile.exists()) {
						outfile.createNewFile();
					}
					fos = new FileOutputStream(outfile);
					Log.e(TAG,
							outfile.getAbsolutePath() + " copied ");
				} else {
					fos = ctx.openFileOutput(path, Context.MODE_PRIVATE);

				}
				int len;
				while ((len = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				is.close();
				fos.close();
				Log.d(TAG, files[i] + " copied successfully");
			}
			// Flag and version are saved only after all files are copied; an IOException skips the
			// rest and leaves them unsaved, so the next start copies again.
			setCoreFilesCopied();
			pref.edit().putInt("version_code", pInfo.versionCode).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
