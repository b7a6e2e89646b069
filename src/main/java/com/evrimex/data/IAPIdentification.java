/*
 * Looks up the device's advertising id and falls back to the fixed text NULL when the lookup
 * throws.
 */
package com.evrimex.data;

import android.content.Context;

import com.evrimex.data.web.IAPCrashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

public class IAPIdentification {

  private static final String DEFAULT_ID = "NULL";
  private static final String LOG_TAG = "DIAP_IDENTIF";

  private final Context context;

  public IAPIdentification(Context context) {
    this.context = context;
  }

  public String getDeviceId() {
    String deviceId;
    try {
      // The advertising id lookup blocks and must not run on the main thread.
      deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
      Timber.tag(LOG_TAG).d("Identified ID: %s", deviceId);
    } catch (Exception e) {
      Timber.e(e);
      IAPCrashlytics.logException(e);
      deviceId = DEFAULT_ID;
    }
    return deviceId;
  }
}
