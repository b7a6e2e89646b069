/*
 * Ends the current phone call. On Android 9 and later it goes through TelecomManager, and only
 * when the ANSWER_PHONE_CALLS permission has been granted. On older versions it reaches the
 * telephony service by reflection. The Context comes from dependency injection and is kept for the
 * system-service and permission lookups.
 */
package com.eltaria.handler.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import com.eltaria.handler.di.CallHandling;

import java.lang.reflect.Method;

import javax.inject.Inject;

import timber.log.Timber;

@CallHandling
public final class CallUtils {

    private static final String LOG_TAG = CallHandLogs.TAG + CallUtils.class.getSimpleName();

    private final Context context;

    @Inject
    public CallUtils(final Context context) {
        this.context = context;
    }

    @SuppressLint("PrivateApi")
    public void stopCall() {
        Timber.tag(LOG_TAG).w("stopCall");
        // TelecomManager.endCall exists from API 28 (P); older releases take the reflective path
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            Timber.tag(LOG_TAG).w("new %s", telecomManager);
            // If the service is missing or the permission was not granted, the method returns
            // without ending the call and without reporting anything.
            if (telecomManager != null && ContextCompat
                .checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                Timber.tag(LOG_TAG).w("endCall");
                telecomManager.endCall();
            }
        } else {
            try {
                Timber.tag(LOG_TAG).w("old");
                // Any missing class or method, index error or invocation failure in this block is
                // caught below and sent to Crashlytics; the call is then left running.
                final Class<?> telephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
                // The first public member class of the interface is used as the stub that provides
                // asInterface.
                final Class<?> stubClass = telephonyClass.getClasses()[0];
                final Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
                final Class<?> serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");

                final Method getService = serviceManagerClass.getMethod("getService", String.class);
                final Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);

                final Binder tmpBinder = new Binder();
                tmpBinder.attachInterface(null, "fake");

                // asInterface on a local Binder yields a service-manager object, whose
                // getService("phone") returns the telephony binder that the stub then wraps.
                final IBinder retr = (IBinder) getService.invoke(tempInterfaceMethod.invoke(null, tmpBinder), "phone");
                final Method serviceMethod = stubClass.getMethod("asInterface", IBinder.class);

                final Object telephonyService = serviceMethod.invoke(null, retr);
                final Method hangCallMethod = telephonyClass.getMethod("endCall");

                hangCallMethod.invoke(telephonyService);
            } catch (final Exception e) {
                CallHandCrashlytics.logException(e);
            }
        }
    }
}
