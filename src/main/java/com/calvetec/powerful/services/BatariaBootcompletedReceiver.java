package com.calvetec.powerful.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatariaBootcompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent action is never checked, so any broadcast delivered here starts both
        // services.
        Intent statringIntent = new Intent(context, BatteryBroadcastReceiver.BatteryReceiverService.class);
        statringIntent.putExtra("KEY_INTENT_STARTED_FROM_BOOT", true);
        context.startService(statringIntent);
        // This service gets the same boot flag as the first.
        Intent statringIntent2 = new Intent(context, SchedulerService.class);
        statringIntent2.putExtra("KEY_INTENT_STARTED_FROM_BOOT", true);
        context.startService(statringIntent2);
    }
}
