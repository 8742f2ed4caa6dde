/*
 * Turns Wi-Fi and automatic sync off whenever a battery-change broadcast reports a charge at or
 * below the stored threshold while automatic power saving is stored as on. The nested service owns
 * one receiver instance. It registers that instance for ACTION_BATTERY_CHANGED in onCreate and
 * unregisters the same instance in onDestroy, so the receiver only runs while the service is
 * alive.
 */
package com.calvetec.powerful.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.IBinder;

import com.calvetec.powerful.utils.SharedPreferencesHelper;

/**
 * Starts power saving (Wi-Fi and automatic sync off) when the battery falls to the level chosen
 * in AutoPowerSavingSettings, while automatic power saving is on.
 */
public class BatteryBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing level extra gives -1, which the check below treats as no reading. A missing
        // scale falls back to 100, so the level is then read as a percent.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        // The integer division floors: level 57 on scale 200 gives 5700 / 200 = 28.
        int percent = level * 100 / scale;

        SharedPreferences generalSettings = SharedPreferencesHelper.getGeneralSettings(context);
        // When nothing is stored, the defaults are saving off and a threshold of 20, so a fresh
        // install never acts. The comparison includes the threshold, so 20% at threshold 20
        // triggers.
        if (generalSettings.getBoolean("GENERAL_SETTINGS_AUTO_POWER_SAVE_ON", false)
                && percent <= generalSettings.getInt("GENERAL_SETTINGS_AUTO_POWER_SAVE_BATTERY_LEVEL", 20)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(false);
            // This runs on every qualifying broadcast, not just the first one to cross the
            // threshold, so Wi-Fi switched back on goes off again at the next battery change below
            // the threshold.
            ContentResolver.setMasterSyncAutomatically(false);
        }
    }

    /**
     * Keeps the receiver registered for battery changes while it runs.
     */
    public static class BatteryReceiverService extends Service {
        /**
         * unregisterReceiver needs the very instance that was registered, so the receiver is held
         * in a field.
         */
        private final BatteryBroadcastReceiver receiver = new BatteryBroadcastReceiver();

        @Override
        public void onCreate() {
            super.onCreate();
            registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(receiver);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
