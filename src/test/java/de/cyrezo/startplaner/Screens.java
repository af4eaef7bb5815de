package de.cyrezo.startplaner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CalendarContract;
import android.view.View;

import de.cyrezo.startplaner.stubs.CalendarProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the host's calendar provider stand-in, the looper, and screenshots. */
public final class Screens {
	private Screens() {
	}

	/** Registers the calendar provider stand-in, as the host's calendar app would provide it. */
	public static void setUpHost() {
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
	}

	/** Runs what the main looper has due within the given time. */
	public static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Draws the activity's window into target/screens/name.png and returns the file. */
	public static File shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
