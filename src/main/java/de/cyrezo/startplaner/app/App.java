/*
 * Process-wide setup: loads the app font, stores the instance, runs core setup, then builds a
 * color table from the color resources. formatHTML wraps a fragment in a page using the same
 * bundled fonts.
 */
package de.cyrezo.startplaner.app;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.SparseIntArray;

import java.lang.reflect.Field;

import org.holoeverywhere.app.Application;

public class App extends Application {
	public final static String PREFS_NAME = "UserInfo";
	public static SparseIntArray Colors = new SparseIntArray();
	public static App instance;
	/** default font for the app */
	public static Typeface typeface;

	@Override
	public void onCreate() {
		super.onCreate();
		typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
		// Everything after the font shares one try, so a failure in core setup leaves Colors empty
		// and Colors.get returns 0 for every key.
		try {
			instance = this;
			AppCore.load(this);
			Resources res = getResources();
			Field[] fields = Class.forName(this.getPackageName() + ".R$color").getDeclaredFields();
			for (Field f : fields) {
				String name = f.getName();
				int id = f.getInt(null);
				int color = res.getColor(id);
				// The key is the resource name without its first two characters, parsed as an
				// integer: a name ending in 12 after those two characters is stored under 12,
				// while non-numeric names parse to 0 and are skipped.
				id = parse(name.substring(2));
				if (id != 0) {
					Colors.append(id, color);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int parse(String s) {
		int i = 0;
		try {
			i = Integer.parseInt(s);
		} catch (Exception e) {
			/* nothing to do here */
		}
		return i;
	}

	/**
	 * Formats the given html-string with the custom font
	 * 
	 * @param data
	 *            : Your HTML as string
	 * @return
	 */
	public static String formatHTML(String data) {
		// Body text uses the regular font under the family name 'verdana', bold tags the bold
		// font; data is inserted as is.
		String html = "<html>" + "<head>" + "<style>"
				+ "@font-face {font-family: 'verdana';\n"
				+ "src: url(\"file:///android_asset/fonts/OpenSans-Regular.ttf\");}\n"
				+ "@font-face {font-family: 'OpenSans-Bold';\n"
				+ "src: url(\"file:///android_asset/fonts/OpenSans-Bold.ttf\");}\n"
				+ "body {line-height: 150%;font-family: 'verdana', 'OpenSans-Bold';}\n"
				+ "b {font-family: 'OpenSans-Bold';}\n"
				+ "a:link { text-decoration:none; }\n"
				+ "a:visited { text-decoration:none; }\n"
				+ "a:hover { text-decoration:none; }\n"
				+ "a:active { text-decoration:none; }\n"
				+ "a:focus { text-decoration:none; }\n" + "</style>" + "</head>" + "<body style=\"margin: 0; padding: 0\">" + data + "</body></html>";
		return html;
	}


}
