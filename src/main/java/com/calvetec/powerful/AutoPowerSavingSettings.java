/*
 * Lets the user turn automatic power saving on or off and pick the battery level at which it
 * starts, storing both in the general-settings SharedPreferences. onCreate must get the
 * preferences and one shared editor before populateSettings loads the stored flag (default off)
 * and level (default 20) into the toggle, label and seek bar. The toggle handler and the seek-bar
 * listener then write changes back through that editor, committing each one at once. The seek bar
 * is enabled only while the toggle is on.
 */
package com.calvetec.powerful;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.calvetec.powerful.utils.GeneralUtils;
import com.calvetec.powerful.utils.SharedPreferencesHelper;

public class AutoPowerSavingSettings extends SherlockFragmentActivity {
	SharedPreferences generalSettings;
	/**
	 * A single editor is reused for every write, so each updateSettings call puts one value and
	 * commits it right away.
	 */
	SharedPreferences.Editor generalSettingsEditor;
	TextView txtAutoPowerSavingBatteryLevel;
	SeekBar seekBarStartAtBatteryLevel;
	/**
	 * Step, in percent, that seek-bar progress snaps to in onProgressChanged.
	 */
	int autoBatteryInterval = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Add back to actionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		setContentView(R.layout.auto_power_saving_settings);

		setRequestedOrientation(GeneralUtils
				.getDefaultOrientation(AutoPowerSavingSettings.this));

		generalSettings = SharedPreferencesHelper
				.getGeneralSettings(getApplicationContext());
		generalSettingsEditor = generalSettings.edit();

		populateSettings();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	public void populateSettings() {
		boolean isAuto = generalSettings.getBoolean(
				"GENERAL_SETTINGS_AUTO_POWER_SAVE_ON", false);
		int startAtBatteryLevel = generalSettings.getInt(
				"GENERAL_SETTINGS_AUTO_POWER_SAVE_BATTERY_LEVEL",
				20);
	

		seekBarStartAtBatteryLevel = (SeekBar) findViewById(R.id.seekBarAutoPowerSavingBatteryLevel);
				

		ToggleButton toggleAutoPowerSave = (ToggleButton) findViewById(R.id.toggleAutoPowerSaving);
		toggleAutoPowerSave.setChecked(isAuto);

		// readjust progress for the settings; the seek bar starts at 10%
		txtAutoPowerSavingBatteryLevel = (TextView) findViewById(R.id.txtAutoPowerSavingBatteryLevel);
		txtAutoPowerSavingBatteryLevel
				.setText(Integer.toString(startAtBatteryLevel) + "%");

		// Progress is the level minus the 10-point offset, so the default level 20 puts the thumb
		// at progress 10. This runs before the listener is attached, so restoring the stored value
		// triggers no snapping or label update.
		seekBarStartAtBatteryLevel
				.setProgress(startAtBatteryLevel
						- 10);
		seekBarStartAtBatteryLevel
				.setOnSeekBarChangeListener(autoBatteryLevelChangedListener);

		if (isAuto) {
			seekBarStartAtBatteryLevel.setEnabled(true);
		} else {
			seekBarStartAtBatteryLevel.setEnabled(false);
		}
	}

	/**
	 * GONE hides the details block and also frees its layout space, unlike INVISIBLE.
	 */
	public void hideShowSettings(boolean show) {
		View autoPowerSaveSettingsDetails = findViewById(R.id.llAutoPowerSaveSettingsDetails);
		if (show) {
			
			autoPowerSaveSettingsDetails.setVisibility(View.VISIBLE);
		} else {
			
			autoPowerSaveSettingsDetails.setVisibility(View.GONE);
		}
	}

	public void onRowClick(View v) {

	}

	/**
	 * The clicked view must be the ToggleButton. Its new checked state is stored first, and then
	 * the seek bar is enabled or disabled to match.
	 */
	public void onToggleAutoPowerSaveClick(View v) {
		ToggleButton toggle = ((ToggleButton) v);

		updateSettings("GENERAL_SETTINGS_AUTO_POWER_SAVE_ON",
				toggle.isChecked());

		if (toggle.isChecked()) {
		
			seekBarStartAtBatteryLevel.setEnabled(true);

		} else {
			seekBarStartAtBatteryLevel.setEnabled(false);
		}

	}

	public void updateSettings(String key, boolean value) {
		generalSettingsEditor.putBoolean(key, value);
		// commit writes synchronously and returns whether it succeeded; that result is not
		// checked.
		generalSettingsEditor.commit();
	}

	/**
	 * Update Auto Power Saving Battery Level
	 * 
	 * @param key
	 * @param value
	 */
	public void updateSettings(String key, int value) {
		generalSettingsEditor.putInt(key, value);
		generalSettingsEditor.commit();
	}

	

	SeekBar.OnSeekBarChangeListener autoBatteryLevelChangedListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// This runs once when the user lifts the thumb, so the level is saved once per drag,
			// not on every step. The last write stores progress plus the offset, so progress 15 is
			// saved as level 25.
			int progress = seekBar.getProgress();

			updateSettings(
					"GENERAL_SETTINGS_AUTO_POWER_SAVE_BATTERY_LEVEL",
					seekBar.getProgress());
			progress += 10;
			updateSettings(
					"GENERAL_SETTINGS_AUTO_POWER_SAVE_BATTERY_LEVEL",
					progress);
			txtAutoPowerSavingBatteryLevel.setText(Integer.toString(progress)
					+ "%");

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Rounds to the nearest step: progress 13 becomes 15 and is shown as 25%.
			try {
				// snap the progress to steps of autoBatteryInterval
				progress = Math.round(progress / (float) autoBatteryInterval)
						* autoBatteryInterval;
				// Writing the snapped value back moves the thumb onto the step. Any nested
				// callback sees a value that is already snapped, which rounds to itself.
				seekBar.setProgress(progress);

				progress += 10;

				txtAutoPowerSavingBatteryLevel.setText(Integer
						.toString(progress) + "%");
			} catch (Exception ex) {
			}

		}

	};

}
