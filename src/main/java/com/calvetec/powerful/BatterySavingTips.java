/*
 * Presents battery-saving tips as seven swipeable pages with a row of seven indicator dots.
 * onCreate attaches a TipsPagerAdapter that inflates one tip layout per position, and it looks up
 * the dot images. When the pager reports a newly selected page, updatePositionImages marks that
 * page's dot as selected and resets the other six. NUM_VIEWS, the adapter's layout branches, the
 * dot fields and the switch cases must all agree on the count of seven.
 */
package com.calvetec.powerful;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.calvetec.powerful.utils.GeneralUtils;

public class BatterySavingTips extends SherlockActivity {
	/**
	 * Held so that the inner adapter can get a layout inflater and create views against this
	 * activity.
	 */
	private Activity thisActivity;
	private ViewPager tipsPager;
	private TipsPagerAdapter tipsPagerAdapter;
	private ImageView imgPosition0, imgPosition1, imgPosition2, imgPosition3,
			imgPosition4, imgPosition5, imgPosition6;
	/**
	 * Page count reported by the adapter. Changing it also needs a matching dot image, switch case
	 * and layout branch.
	 */
	private static int NUM_VIEWS = 7;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_saving_tips);
		setRequestedOrientation(GeneralUtils.getDefaultOrientation(this));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		thisActivity = this;

		tipsPager = (ViewPager) findViewById(R.id.pagerBatterySavingTips);
		tipsPagerAdapter = new TipsPagerAdapter();
		tipsPager.setAdapter(tipsPagerAdapter);

		imgPosition0 = (ImageView) findViewById(R.id.imgPosition0);
		imgPosition1 = (ImageView) findViewById(R.id.imgPosition1);
		imgPosition2 = (ImageView) findViewById(R.id.imgPosition2);
		imgPosition3 = (ImageView) findViewById(R.id.imgPosition3);
		imgPosition4 = (ImageView) findViewById(R.id.imgPosition4);
		imgPosition5 = (ImageView) findViewById(R.id.imgPosition5);
		imgPosition6 = (ImageView) findViewById(R.id.imgPosition6);

		// Only page selection is handled; scroll offsets and scroll-state changes are ignored.
		tipsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// The dots are refreshed only when a page is selected, so until the first swipe
				// they show whatever the layout sets.
				updatePositionImages();
			}
		});

	}// onCreate

	public void updatePositionImages() {
		try {
			int pagePosition = tipsPager.getCurrentItem();

			// A page number outside 0 to 6 matches no case and leaves every dot as it was.
			switch (pagePosition) {
			case 0:
				imgPosition0.setImageResource(R.drawable.circle_selected);
				imgPosition1.setImageResource(R.drawable.circle_default);
				imgPosition2.setImageResource(R.drawable.circle_default);
				imgPosition3.setImageResource(R.drawable.circle_default);
				imgPosition4.setImageResource(R.drawable.circle_default);
				imgPosition5.setImageResource(R.drawable.circle_default);
				imgPosition6.setImageResource(R.drawable.circle_default);
				break;
			case 1:
				imgPosition0.setImageResource(R.drawable.circle_default);
				imgPosition1.setImageResource(R.drawable.circle_selected);
				imgPosition2.setImageResource(R.drawable.circle_default);
				imgPosition3.setImageResource(R.drawable.circle_default);
				imgPosition4.setImageResource(R.drawable.circle_default);
				imgPosition5.setImageResource(R.drawable.circle_default);
				imgPosition6.setImageResource(R.drawable.circle_default);
				break;
			case 2:
				imgPosition0.setImageResource(R.drawable.circle_default);
				imgPosition1.setImageResource(R.drawable.circle_default);
				imgPosition2.setImageResource(R.drawable.circle_selected);
				imgPosition3.setImageResource(R.drawable.circle_default);
				imgPosition4.setImageResource(R.drawable.circle_default);
				imgPosition5.setImageResource(R.drawable.circle_default);
				imgPosition6.setImageResource(R.drawable.circle_default);
				break;
			case 3:
				imgPosition0.setImageResource(R.drawable.circle_default);
				imgPosition1.setImageResource(R.drawable.circle_default);
				imgPosition2.setImageResource(R.drawable.circle_default);
				imgPosition3.setImageResource(R.drawable.circle_selected);
				imgPosition4.setImageResource(R.drawable.circle_default);
				imgPosition5.setImageResource(R.drawable.circle_default);
				imgPosition6.setImageResource(R.drawable.circle_default);
				break;
			case 4:
				imgPosition0.setImageResource(R.drawable.circle_default);
				imgPosition1.setImageResource(R.drawable.circle_default);
				imgPosition2.setImageResource(R.drawable.circle_default);
				imgPosition3.setImageResource(R.drawable.circle_default);
				imgPosition4.setImageResource(R.drawable.circle_selected);
				imgPosition5.setImageResource(R.drawable.circle_default);
				imgPosition6.setImageResource(R.drawable.circle_default);
				break;
			case 5:
				imgPosition0.setImageResource(R.drawable.circle_default);
				imgPosition1.setImageResource(R.drawable.circle_default);
				imgPosition2.setImageResource(R.drawable.circle_default);
				imgPosition3.setImageResource(R.drawable.circle_default);
				imgPosition4.setImageResource(R.drawable.circle_default);
				imgPosition5.setImageResource(R.drawable.circle_selected);
				imgPosition6.setImageResource(R.drawable.circle_default);
				break;
			case 6:
				imgPosition0.setImageResource(R.drawable.circle_default);
				imgPosition1.setImageResource(R.drawable.circle_default);
				imgPosition2.setImageResource(R.drawable.circle_default);
				imgPosition3.setImageResource(R.drawable.circle_default);
				imgPosition4.setImageResource(R.drawable.circle_default);
				imgPosition5.setImageResource(R.drawable.circle_default);
				imgPosition6.setImageResource(R.drawable.circle_selected);
				break;
			}
		} catch (Exception e) {

		}

	}

	/**
	 * PagerAdapter for Battery Saving Tips
	 * 
	 */
	private class TipsPagerAdapter extends PagerAdapter {
		/**
		 * The View-based update hooks need no work here, because instantiateItem and destroyItem
		 * add and remove pages themselves.
		 */
		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return NUM_VIEWS;
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			LayoutInflater inflater = thisActivity.getLayoutInflater();

			// A blank placeholder is returned if the position matches none of the seven branches
			// or if inflation throws, so the pager still gets a view to add.
			View layout = new View(thisActivity);

			try {
				
				if (position == 0) {
					// A null parent with attachToRoot false inflates a detached tree, which is
					// then added to the pager explicitly at index 0.
					layout = inflater.inflate(
							R.layout.battery_saving_tips_welcome, null, false);
				}
				
				if (position == 1) {
					layout = inflater.inflate(
							R.layout.battery_saving_tips_radios, null, false);
				}
				
				if (position == 2) {
					layout = inflater.inflate(
							R.layout.battery_saving_tips_screen, null, false);
				}
				
				if (position == 3) {
					layout = inflater.inflate(
							R.layout.battery_saving_tips_autosync, null, false);
				}
				
				if (position == 4) {
					layout = inflater.inflate(
							R.layout.battery_saving_tips_battery_level, null, false);
				}
				
				if (position == 5) {
					layout = inflater.inflate(
							R.layout.battery_saving_tips_battery_usage, null,
							false);
				}

				if (position == 6) {
					layout = inflater.inflate(
							R.layout.battery_saving_tips_quick_settings, null,
							false);
				}

			} catch (Exception e) {
			}

			((ViewPager) collection).addView(layout, 0);
			// The page view itself serves as the key object, and isViewFromObject compares against
			// it by identity.
			return layout;
		}

		/**
		 * Removes the view that instantiateItem returned; the cast expects each page's root to be
		 * a LinearLayout.
		 */
		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((LinearLayout) view);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Returns true only for the exact view created for that page.
			return view == ((LinearLayout) object);
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View container) {
		}

	}// PagerAdapter

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button behaves like the back key, and super still handles the item afterward.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
