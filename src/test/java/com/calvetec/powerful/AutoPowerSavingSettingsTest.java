/*
 * Robolectric test of the power-saving settings screen. It checks that the screen starts with
 * saving off and a disabled bar at 20%, then turns saving on through the toggle, moves the bar and
 * checks both the shown and the stored level, and finally opens the screen again to see the same
 * state restored.
 */
package com.calvetec.powerful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvetec.powerful.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSeekBar;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoPowerSavingSettingsTest {

	@Test
	public void togglesAndStoresTheSnappedLevel() {
		AutoPowerSavingSettings activity = Robolectric.setupActivity(AutoPowerSavingSettings.class);
		TextView level = (TextView) activity.findViewById(R.id.txtAutoPowerSavingBatteryLevel);
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBarAutoPowerSavingBatteryLevel);
		assertEquals("20%", level.getText().toString());
		// Progress 10 shows 20% and progress 15 shows 25%, so the bar holds the percentage minus
		// 10.
		assertEquals(10, seekBar.getProgress());
		assertFalse(seekBar.isEnabled());

		activity.findViewById(R.id.toggleAutoPowerSaving).performClick();
		SharedPreferences settings = SharedPreferencesHelper.getGeneralSettings(activity);
		assertTrue(settings.getBoolean("GENERAL_SETTINGS_AUTO_POWER_SAVE_ON", false));
		assertTrue(seekBar.isEnabled());

		// 14 lies nearer to 15 than to 10.
		seekBar.setProgress(14);
		assertEquals(15, seekBar.getProgress());
		assertEquals("25%", level.getText().toString());
		// The stop-tracking callback is called directly because setProgress alone does not
		// simulate a touch. The value saved is 25, the shown percentage, not the bar's progress of
		// 15.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(25, settings.getInt("GENERAL_SETTINGS_AUTO_POWER_SAVE_BATTERY_LEVEL", 0));

		// A second activity reads the stored preferences afresh, so the matching texts show that
		// the level and the on state both persisted.
		AutoPowerSavingSettings reopened = Robolectric.setupActivity(AutoPowerSavingSettings.class);
		assertEquals("25%", ((TextView) reopened.findViewById(R.id.txtAutoPowerSavingBatteryLevel)).getText().toString());
		SeekBar reopenedBar = (SeekBar) reopened.findViewById(R.id.seekBarAutoPowerSavingBatteryLevel);
		assertEquals(15, reopenedBar.getProgress());
		assertTrue(reopenedBar.isEnabled());
	}
}
