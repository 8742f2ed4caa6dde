/*
 * Robolectric test that the tips pager has seven pages and that, after moving to page 3, only the
 * fourth position dot shows the selected drawable.
 */
package com.calvetec.powerful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatterySavingTipsTest {

	@Test
	public void dotsFollowThePage() {
		BatterySavingTips activity = Robolectric.setupActivity(BatterySavingTips.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pagerBatterySavingTips);
		assertEquals(7, pager.getAdapter().getCount());

		pager.setCurrentItem(3);
		// Drawables loaded separately from one resource are distinct objects but share a
		// ConstantState, so assertSame on the states tells which image each dot holds.
		Drawable.ConstantState selected = activity.getResources().getDrawable(R.drawable.circle_selected).getConstantState();
		Drawable.ConstantState unselected = activity.getResources().getDrawable(R.drawable.circle_default).getConstantState();
		int[] dots = { R.id.imgPosition0, R.id.imgPosition1, R.id.imgPosition2, R.id.imgPosition3,
				R.id.imgPosition4, R.id.imgPosition5, R.id.imgPosition6 };
		for (int i = 0; i < dots.length; i++) {
			Drawable dot = ((ImageView) activity.findViewById(dots[i])).getDrawable();
			assertSame("dot " + i, i == 3 ? selected : unselected, dot.getConstantState());
		}
	}
}
