/*
 * Runs a sticky background service that, on the "recorder.OPEN_APP" action, opens the activity
 * class carried in the "open_activity" extra, but only when no activity of the app is visible.
 * Binding hands out a binder that has no methods.
 */
package com.jalvolin.record.core.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jalvolin.record.core.data.CallRecActivityListener;

public class OpenAppService extends Service {

    private ServiceBinder mIBinder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mIBinder = new ServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service after killing it, so there is
        // nothing to open.
        if (intent == null) return START_STICKY_COMPATIBILITY;
        if (intent.getAction() != null && intent.getAction().equals("recorder.OPEN_APP")) {
            Class activityToOpen = (Class) intent.getSerializableExtra("open_activity");
            if (activityToOpen != null) openActivityIfItClosed(activityToOpen);
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private void openActivityIfItClosed(Class activityToOpen) {
        // Launches only when no activity of the app is visible, so a screen already in use is never
        // replaced.
        if (!CallRecActivityListener.isActivityVisible()) {
            Intent i = new Intent(this, activityToOpen);
            // NEW_TASK is required to start an activity from a Service context, and CLEAR_TOP
            // removes activities stacked above an existing instance.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    public class ServiceBinder extends Binder {

    }
}
