/*
 * Sends exceptions to Crashlytics as a static bridge once initialize has supplied an instance;
 * before that, reports are quietly skipped. The fullLogException variants also log through Timber
 * but never send timeouts.
 */
package com.evrimex.data.web;

import com.crashlytics.android.Crashlytics;

import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class IAPCrashlytics {

  private static final String CODE = "code";

  private static Crashlytics crashlytics;

  public static void initialize(Crashlytics newCrashlytics) {
    crashlytics = newCrashlytics;
  }

  public static void fullLogException(Throwable throwable) {
    Timber.e(throwable);
    // Timeouts are only logged locally.
    if (throwable instanceof TimeoutException) return;
    logException(throwable);
  }

  public static void fullLogException(Throwable throwable, int code) {
    Timber.e(throwable);
    if (throwable instanceof TimeoutException) return;
    logException(throwable, code);
  }

  public static void logException(Throwable throwable, int code) {
    if (crashlytics != null) {
      // The code is set as a custom key before the exception is sent, so the report carries it.
      crashlytics.core.setInt(CODE, code);
      logException(throwable);
    }
  }

  public static void logException(Throwable throwable) {
    if (crashlytics != null) {
      crashlytics.core.logException(throwable);
    }
  }
}
