/*
 * Shared base for the app's main screens. It always replaces the action bar with a custom header
 * holding a title, an optional secondary title, a back arrow and an optional right button. With a
 * nonzero layout id it also puts the subclass layout inside a common frame with a tab bar, marks
 * the current tab and applies the app font to that tree. The header helpers use views found in
 * onCreate, so they work only after it has run.
 */
package de.cyrezo.startplaner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;

import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.calc.CalcMenuActivity;
import de.cyrezo.startplaner.extras.ExtrasActivity;
import de.cyrezo.startplaner.phases.PhasesActivity;
import de.cyrezo.startplaner.settings.SettingsActivity;
import de.cyrezo.startplaner.tasks.TasksActivity;

import java.util.Locale;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.FrameLayout;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;

public class BaseActivity extends Activity implements OnClickListener {
	/**
	 * Active-state icons, picked by the current tab's position among its siblings, so this order
	 * must follow the order of the tab icons in the layout.
	 */
	private int[] mActiveIcns = {R.drawable.nav_icn_phasen_active,
			R.drawable.nav_icn_aufgaben_active, R.drawable.nav_icn_rechner_active,
			R.drawable.nav_icn_extras_active, R.drawable.nav_icn_einstellungen_active};
	/** Main title */
	private TextView mTitle;
	/** Secondary title */
	private TextView mTitle2;
	private ImageView mLeft;
	private ImageView mRight;
	private int mLayoutId;
	private ImageView mPhases;
	private ImageView mTasks;
	private ImageView mCalc;
	private ImageView mExtras;
	private ImageView mSettings;
	private int mTabId;

	public BaseActivity() {
	}

	/**
	 * The no-argument constructor leaves both ids zero, which skips all tab bar and content setup
	 * in onCreate.
	 */
	public BaseActivity(int tabId, int layoutId) {
		mTabId = tabId;
		mLayoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mLayoutId != 0) {
			setContentView(R.layout.base_activity);
		}

		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.navbar_bg));
		ab.setDisplayShowHomeEnabled(false);
		// Setting the options to DISPLAY_SHOW_CUSTOM alone clears every other display flag, so
		// only the custom header is drawn.
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		View v = LayoutInflater.from(this).inflate(R.layout.title, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.CENTER);
		getSupportActionBar().setCustomView(v, params);
		mTitle = (TextView) v.findViewById(R.id.abtitle);
		mTitle2 = (TextView) v.findViewById(R.id.abtitle2);
		mLeft = (ImageView) v.findViewById(R.id.left);
		mLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mRight = (ImageView) v.findViewById(R.id.right);
		mTitle.setTypeface(App.typeface);

		if (mLayoutId != 0) {
			// mTabId is the view id of this screen's tab icon; its index picks both the active
			// icon and the label in navTxts. Example: the third icon gives index 2, the third
			// entry of mActiveIcns, and the third label gets color key 12.
			ImageView cur = (ImageView) findViewById(mTabId);
			final ViewGroup nav = (ViewGroup) cur.getParent();
			final int idx = nav.indexOfChild(cur);
			cur.setImageResource(mActiveIcns[idx]);
			ViewGroup navTxts = (ViewGroup) findViewById(R.id.navTxts);
			((TextView) navTxts.getChildAt(idx)).setTextColor(App.Colors.get(12));

			mPhases = (ImageView) findViewById(R.id.phases);
			mTasks = (ImageView) findViewById(R.id.tasks);
			mCalc = (ImageView) findViewById(R.id.calc);
			mExtras = (ImageView) findViewById(R.id.extras);
			mSettings = (ImageView) findViewById(R.id.settings);

			mPhases.setOnClickListener(this);
			mTasks.setOnClickListener(this);
			mCalc.setOnClickListener(this);
			mExtras.setOnClickListener(this);
			mSettings.setOnClickListener(this);

			FrameLayout mainView = (FrameLayout) findViewById(R.id.main);
			mainView.addView(getLayoutInflater().inflate(mLayoutId));

			// Runs after the subclass layout is added, so its text views get the font too.
			overrideFonts(findViewById(R.id.base), App.typeface);

			showLeftButton(false);
			showRightButton(0, null);
		}
	}

	/**
	 * Walks the tree depth-first: groups pass the typeface to each child, and only views of the
	 * imported TextView class or its subclasses take it. Exceptions are swallowed where they
	 * occur.
	 */
	private void overrideFonts(final View v, Typeface tf) {
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(child, tf);
				}
				return;
			}
			if (v instanceof TextView) {
				TextView vt = (TextView) v;
				vt.setTypeface(tf);
				return;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void setTitle(int resId) {
		this.setTitle(this.getText(resId));
	}

	/**
	 * The activity title is stored upper-cased in the default locale while the header shows the
	 * text as given: "Tasks" becomes "TASKS" for the activity but stays "Tasks" on screen. The
	 * title must not be null.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title.toString().toUpperCase(Locale.getDefault()));
		mTitle.setText(title);
	}

	/**
	 * Null hides the second line with GONE so it takes no space; any other value, even empty text,
	 * shows it.
	 */
	public void setSecondaryTitle(CharSequence title) {
		if (title != null) {
			mTitle2.setText(title);
			mTitle2.setVisibility(View.VISIBLE);
		} else {
			mTitle2.setText("");
			mTitle2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		Intent i = null;

		switch (id) {
			case R.id.phases:
				i = new Intent(BaseActivity.this, PhasesActivity.class);
				break;
			case R.id.tasks:
				i = new Intent(BaseActivity.this, TasksActivity.class);
				break;
			case R.id.calc:
				i = new Intent(BaseActivity.this, CalcMenuActivity.class);
				break;
			case R.id.extras:
				i = new Intent(BaseActivity.this, ExtrasActivity.class);
				break;
			case R.id.settings:
				i = new Intent(BaseActivity.this, SettingsActivity.class);
				break;
		}
		// CLEAR_TASK with NEW_TASK empties the back stack, so back leaves the app instead of
		// returning to the previous tab; tapping the current tab restarts it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
		finish();
	}

	public void showLeftButton(boolean show) {
		mLeft.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shown only when both an icon and a listener are given; zero or null for either hides it, as
	 * onCreate does with (0, null).
	 */
	public void showRightButton(int resId, OnClickListener list) {
		if (resId != 0 && list != null) {
			mRight.setImageResource(resId);
			mRight.setVisibility(View.VISIBLE);
			mRight.setOnClickListener(list);
		} else {
			mRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Set visibility for tabbar. Accepted values: View.GONE & View.VISIBLE
	 * 
	 * @param visibility
	 */
	public void setVisibilityTabbar(int visibility) {
		// Hides or shows the icon row and its background together; both come from the base layout,
		// so this needs a nonzero layout id.
		LinearLayout tabbar = (LinearLayout) findViewById(R.id.nav);
		tabbar.setVisibility(visibility);
		ImageView tabbarbg = (ImageView) findViewById(R.id.navbg);
		tabbarbg.setVisibility(visibility);
	}
}
