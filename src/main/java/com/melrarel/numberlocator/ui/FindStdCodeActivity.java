/*
 * Hosts two STD code lookup tabs in a ViewPager with a PagerSlidingTabStrip above it.
 * DetailPagerAdapter maps tab 0 to FragmentFindStdCode, which finds a code from a city name, and
 * tab 1 to FragmentFindCityByCode. Titles come from TABS, so the array order and getItem's
 * branches must agree.
 */
package com.melrarel.numberlocator.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.astuetz.PagerSlidingTabStrip;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.utils.Utils;

public class FindStdCodeActivity extends AppCompatActivity {

	private AQuery aQuery;
	private ViewPager mViewPager;
	/**
	 * One title per page, and its length sets the page count.
	 */
	private static final String[] TABS = { "Find By City", "Find By Code" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_std_code);

		aQuery = new AQuery(this);
		aQuery.id(R.id.tvHeader).text("STD Codes");

		mViewPager = (ViewPager) findViewById(R.id.pager);
		final ActionBar actionBar = getSupportActionBar();

		mViewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Each page change is mirrored into the support action bar's selected
						// navigation item.
						actionBar.setSelectedNavigationItem(position);
					}
				});

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The strip takes its tab titles from the adapter's getPageTitle.
		tabs.setViewPager(mViewPager);

		tabs.setBackgroundColor(Color.parseColor("#FBF54C"));
		tabs.setIndicatorColor(Color.parseColor("#c40000"));

		// getIdentifier returns 0 when the platform has no such id, which the check below guards
		// against.
		int actionBarTitleId = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		if (actionBarTitleId > 0) {
			TextView title = (TextView) findViewById(actionBarTitleId);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}

		RelativeLayout addLayout = (RelativeLayout) aQuery.id(R.id.addLayout)
				.getView();
		Utils.showAd(getApplicationContext(), addLayout);
	}

	class DetailPagerAdapter extends FragmentStatePagerAdapter {

		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {

			// Stays null for any index other than 0 or 1, and a getCount of 2 keeps the pager from
			// asking for those.
			Fragment fragment = null;

			if (i == 0) {
				fragment = new FragmentFindStdCode();
			} else if (i == 1) {
				fragment = new FragmentFindCityByCode();
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return TABS.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TABS[position];
		}
	}
}
