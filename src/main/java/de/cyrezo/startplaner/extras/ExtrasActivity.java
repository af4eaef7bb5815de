/*
 * Offers an extras screen whose buttons either show HTML pages in one shared WebView laid over the
 * screen, or hand off to other apps for mail and store rating. onCreate sets up the WebView once
 * and records whether the screen is extra-large. The page handlers then load local asset pages, or
 * pick the phone or tablet URL array by that flag. Each page handler makes the WebView visible and
 * shows the left button, and onBackPressed undoes both before the activity itself may close.
 */
package de.cyrezo.startplaner.extras;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;

import java.net.URISyntaxException;

public class ExtrasActivity extends BaseActivity {

	WebView webView;
	WebSettings settings;
	/**
	 * True only when the configuration's size bits equal SCREENLAYOUT_SIZE_XLARGE; large but not
	 * extra-large screens still get the phone URLs.
	 */
	private boolean isLarge;
	WebViewClient mWebClient;
	/**
	 * Index 0 is the starting-up page and index 1 the KFW page, as read by onStartingUp and onKFW;
	 * the third entry is not read here. Both arrays must keep that order.
	 */
	static String[] webUrlNormal = { "http://webcontent.example/phone/startingup/",
			"http://webcontent.example/phone/kfw/", "" };
	static String[] webUrlLarge = { "http://webcontent.example/tablet/startingup/",
			"http://webcontent.example/tablet/kfw/", "" };

	public ExtrasActivity() {
		super(R.id.extras, R.layout.extras_activity);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.more);
		webView = (WebView) findViewById(R.id.extras_webview);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// This plain client is replaced by mWebClient further down, so link handling follows that
		// one.
		webView.setWebViewClient(new WebViewClient());
		settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		isLarge = false;
		int screenLayout = getResources().getConfiguration().screenLayout;
		if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			isLarge = true;
		// Links clicked inside pages stay in this WebView. Mailto links are parsed into an intent
		// and started instead, and returning true in both branches tells the WebView the load was
		// handled here. A malformed URI or a missing mail app is only logged.
		mWebClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("mailto:")) {
					Intent intent = null;
					try {
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					if (intent != null) {
						try {
							view.getContext().startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		};
		webView.setWebViewClient(mWebClient);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
	}

	public void onBedienung(View v) {
		// Local pages get a fixed scale of 150 with the wide viewport off, while the remote pages
		// switch the wide viewport on with scale 1, so whichever handler ran last sets the mode.
		webView.setInitialScale(150);
		settings.setUseWideViewPort(false);
		webView.loadUrl("file:///android_asset/anleitung.htm");
		webView.setVisibility(View.VISIBLE);
		showLeftButton(true);
	}

	public void onAbout(View v) {
		webView.setInitialScale(150);
		settings.setUseWideViewPort(false);
		webView.loadUrl("file:///android_asset/impressum.htm");
		webView.setVisibility(View.VISIBLE);
		showLeftButton(true);
	}

	public void onKFW(View v) {
		webView.getSettings().setUseWideViewPort(true);
		webView.setInitialScale(1);
		// For example, on an extra-large screen this loads webUrlLarge[1], and on any other screen
		// webUrlNormal[1].
		if (isLarge)
			webView.loadUrl(webUrlLarge[1]);
		else
			webView.loadUrl(webUrlNormal[1]);
		webView.setVisibility(View.VISIBLE);
		showLeftButton(true);
	}

	public void onStartingUp(View v) {
		webView.getSettings().setUseWideViewPort(true);
		webView.setInitialScale(1);
		if (isLarge)
			webView.loadUrl(webUrlLarge[0]);
		else
			webView.loadUrl(webUrlNormal[0]);
		webView.setVisibility(View.VISIBLE);
		showLeftButton(true);
	}

	public void onMail(View v) {
		// Builds a send intent with a fixed recipient and subject. The second setType replaces the
		// first, so the type sent is text/html, and the chooser lets the user pick the app.
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("application/octet-stream");
		emailIntent.setType("text/html");
		final String[] recipients = { "feedback@appmail.example" };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "STARTplaner Feedback");
		startActivity(Intent.createChooser(emailIntent, "Mail"));
	}

	public void onRate(View v) {
		String storeURL = "https://play.google.com/store/apps/details?id=de.cyrezo.startplaner";
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeURL)));
	}

	@Override
	public void onBackPressed() {
		// While a page is showing, Back only hides and clears the WebView and hides the left
		// button, so a second Back is needed to leave the screen.
		if (webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.GONE);
			webView.clearView();
			showLeftButton(false);
		} else
			super.onBackPressed();
	}
}
