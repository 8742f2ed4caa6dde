/*
 * Robolectric tests of the boot and battery paths. A boot broadcast must start the battery service
 * and then the scheduler service, both marked as started from boot. A battery broadcast must
 * switch Wi-Fi and auto-sync off only when saving is on and the level is at or below the
 * threshold.
 */
package com.calvetec.powerful.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.calvetec.powerful.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootAndBatteryTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsBothServices() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        // Broadcasts are queued on the main looper, so until it is idled no receiver has run.
        shadowOf(context.getMainLooper()).idle();

        // getNextStartedService hands back services in the order they were started, so these
        // asserts also fix the order in which the boot receiver starts them.
        Intent first = shadowOf(context).getNextStartedService();
        Intent second = shadowOf(context).getNextStartedService();
        assertEquals(BatteryBroadcastReceiver.BatteryReceiverService.class.getName(), first.getComponent().getClassName());
        assertEquals(SchedulerService.class.getName(), second.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("KEY_INTENT_STARTED_FROM_BOOT", false));
        assertTrue(second.getBooleanExtra("KEY_INTENT_STARTED_FROM_BOOT", false));
    }

    @Test
    public void savesPowerOnlyWhenOnAndAtTheStoredLevel() {
        // Creating the service registers its receiver. The service is never destroyed, so the
        // receiver stays registered for all three broadcasts.
        Robolectric.buildService(BatteryBroadcastReceiver.BatteryReceiverService.class).create();
        assertTrue("saving is off", radiosStayOn(false, 15));
        assertTrue("above the level", radiosStayOn(true, 50));
        // No threshold is ever stored, so the receiver falls back to 20, and 15% lies below it.
        assertFalse("at 15% of 20%", radiosStayOn(true, 15));
    }

    /** Whether Wi-Fi and auto-sync are still on after a battery change to the level. */
    private boolean radiosStayOn(boolean autoPowerSaveOn, int level) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi and sync are switched back on first, so each case starts from the same state and
        // an earlier case's switch-off cannot carry over.
        wifiManager.setWifiEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        SharedPreferencesHelper.getGeneralSettings(context).edit()
                .putBoolean("GENERAL_SETTINGS_AUTO_POWER_SAVE_ON", autoPowerSaveOn).commit();

        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(context.getMainLooper()).idle();
        boolean wifiOn = wifiManager.isWifiEnabled();
        // The receiver switches both off together, so once they are checked to be equal, Wi-Fi
        // alone stands for both.
        assertEquals(wifiOn, ContentResolver.getMasterSyncAutomatically());
        return wifiOn;
    }
}
