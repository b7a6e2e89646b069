/*
 * Looks up the device's advertising ID through Google Play services and returns it as a device
 * identifier. Any exception thrown by the lookup is logged locally and sent to the crash reporter,
 * and the DEFAULT_ID string is returned in its place, so a failure never escapes getDeviceId.
 */
package com.evrimex.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evrimex.data.web.IAPCrashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

public class IANIdentification {

    private static final String LOG_TAG = "DIAP_IDENTIF";
    private static final String DEFAULT_ID = "NULL";

    private final Context context;

    public IANIdentification(Context context) {
        this.context = context;
    }

    @NonNull
    public String getDeviceId() {
        String deviceId;

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            deviceId = adInfo.getId();
            Timber.tag(LOG_TAG).d("Identified ID: %s", deviceId);
        } catch (Exception ex) {
            deviceId = DEFAULT_ID;
            Timber.e(ex);
            IAPCrashlytics.logException(ex);
        }

        return deviceId;
    }
}
