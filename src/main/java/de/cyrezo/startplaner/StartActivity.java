/*
 * Intro screen without an action bar: a web view shows bundled HTML text, the children of one
 * frame are shown one at a time on a timer, and the accept button opens the phases screen.
 */
package de.cyrezo.startplaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.phases.PhasesActivity;

import org.holoeverywhere.app.Activity;

public class StartActivity extends Activity implements OnClickListener {
	private FrameLayout mLayout;
	private Button mAccept;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startscreen);
		getSupportActionBar().hide();

		mLayout = (FrameLayout) findViewById(R.id.layout);
		mAccept = (Button) findViewById(R.id.accept);
		mAccept.setOnClickListener(this);

		WebView wv = (WebView) findViewById(R.id.webView);
		WebSettings ws = wv.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setDefaultFontSize(14);
		wv.loadUrl("file:///android_asset/shorttxt.htm");
		int color = App.Colors.get(3);
		wv.setBackgroundColor(color);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		show(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final Handler h = new Handler();
		// The counter lives in the runnable, so each resume starts over: after 2.5 s child 1 is
		// shown, the counter becomes 2 and it reposts; 5 s later child 2 is shown, the counter
		// becomes 3 and it stops.
		h.postDelayed(new Runnable() {
			int show = 1;

			@Override
			public void run() {

				show(show);
				show++;

				if (show == 2) {
					h.postDelayed(this, 5000);
				}
			}
		}, 2500);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, PhasesActivity.class);
		// This screen is not finished, so back returns to it.
		startActivity(i);
	}

	private void show(int index) {
		for (int i = 0; i < mLayout.getChildCount(); ++i) {
			mLayout.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}


}
