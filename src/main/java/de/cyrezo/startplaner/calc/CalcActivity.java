/*
 * Shows the calculator steps as swipeable pages in a ViewPager, with dot indicators and the page
 * title in the action bar. The adapter holds a fixed list of step fragments whose first entry is a
 * hint page. That page is dropped the first time a page is selected while all nine are present,
 * after which the pager jumps to index 0 and the dots appear. A configuration change re-inflates
 * the layout and restores the current page.
 */
package de.cyrezo.startplaner.calc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;

import java.util.ArrayList;

import org.holoeverywhere.widget.LinearLayout;

public class CalcActivity extends BaseActivity {
	
	private ViewPager mPager;
	private LinearLayout mBrightDots;
	private LinearLayout mDarkDots;
	private CalcPagerAdapter mPagerAdapter;
	
	public CalcActivity() {
		super(R.id.calc, R.layout.calc_activity);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter must exist before populateUI, which attaches it and whose page listener
		// reads it.
		mPagerAdapter = new CalcPagerAdapter(getSupportFragmentManager());
		populateUI();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// populateUI inflates a new pager that starts at page 0, so the position is saved first
		// and restored afterwards.
		int mpCurrent = mPager.getCurrentItem();
		populateUI();
		mPager.setCurrentItem(mpCurrent);
		super.onConfigurationChanged(newConfig);
	}
	
	private void populateUI() {
		setContentView(R.layout.calc_activity);
		setTitle(R.string.calc_titleTools);
		showLeftButton(true);
		
		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter.notifyDataSetChanged();
		mPager.setAdapter(mPagerAdapter);
		mBrightDots = (LinearLayout) findViewById(R.id.calc_brightSliderDots);
		mDarkDots = (LinearLayout) findViewById(R.id.calc_darkSliderDots);
		
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// Hide the dark dot of the selected page
				for(int p=0; p<mDarkDots.getChildCount(); p++){
					// Only the dark dot at the selected index is hidden; every other dark dot
					// stays visible.
					mDarkDots.getChildAt(p).setVisibility((p==pos) ? View.INVISIBLE : View.VISIBLE);
				}
				//set Title of page
				setTitle(mPagerAdapter.getPageTitle(pos));
				
				// The count is 9 only while the hint page is in the list. Removing it drops the
				// count to 8, so this block runs once. Swiping from the hint to index 1 lands on
				// index 0 afterwards, which now holds that same fragment.
				if(mPagerAdapter.getCount()==9){
					mPagerAdapter.removeHint();
					mPager.setCurrentItem(0);
					//make dots visible
					mBrightDots.setVisibility(View.VISIBLE);
					mDarkDots.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	
	private class CalcPagerAdapter extends FragmentStatePagerAdapter {
		
		ArrayList<Fragment> frags = new ArrayList<Fragment>();
	
		public CalcPagerAdapter(FragmentManager fm) {
			super(fm);
			// List of Fragments for ViewPager
			frags.add(new CalcStep0Fragment());
			frags.add(new CalcStep1Fragment());
			frags.add(new CalcStep2Fragment());
			frags.add(new CalcStep3Fragment());
			frags.add(new CalcStep4Fragment());
			// List order is page order: Step6 comes before Step5.
			frags.add(new CalcStep6Fragment());
			frags.add(new CalcStep5Fragment());
			frags.add(new CalcStep7Fragment());
			frags.add(new CalcStep8Fragment());
		}

		@Override
		public Fragment getItem(int position) {
			return frags.get(position);
		}
	
		public void removeHint(){
			// Removing index 0 shifts every other page down by one index.
			frags.remove(0);
			notifyDataSetChanged();
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild all pages on notifyDataSetChanged, so
			// no page stays at its position from before the hint was removed.
			return POSITION_NONE;
		}
		
		@Override
		public String getPageTitle(int position) {
			// Every list element must be a CalcStepFragment, or this cast throws.
			return ((CalcStepFragment) getItem(position)).getFragmentTitle();
		}
	
		@Override
		public int getCount() {
			return frags.size();
		}
	}
}
