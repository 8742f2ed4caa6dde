/*
 * Starts the battery receiver service and then the scheduler service on every broadcast it
 * receives, never reading the incoming intent; each start intent carries the same true boolean
 * extra.
 */
package com.calvetec.powerful.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatariaBootcompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent batteryServiceIntent = new Intent(context, BatteryBroadcastReceiver.BatteryReceiverService.class);
        // The scheduler intent below sets this same key, so both services get the boot-start flag.
        batteryServiceIntent.putExtra("KEY_INTENT_STARTED_FROM_BOOT", true);
        context.startService(batteryServiceIntent);
        Intent schedulerIntent = new Intent(context, SchedulerService.class);
        schedulerIntent.putExtra("KEY_INTENT_STARTED_FROM_BOOT", true);
        context.startService(schedulerIntent);
    }
}
