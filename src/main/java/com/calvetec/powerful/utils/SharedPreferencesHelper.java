/*
 * Every caller gets the same private preferences file, so the battery receiver, the settings
 * screen and the tests all read and write the same keys.
 */
package com.calvetec.powerful.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

	/**
	 * The app's general settings, kept under the GENERAL_SETTINGS_* keys.
	 */
	public static SharedPreferences getGeneralSettings(Context context) {
		return context.getSharedPreferences("GENERAL_SETTINGS", Context.MODE_PRIVATE);
	}
}
