/*
 * A service that accepts no bindings and, as written, does no work once it is started.
 */
package com.calvetec.powerful.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started at boot beside the battery service.
 */
public class SchedulerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
