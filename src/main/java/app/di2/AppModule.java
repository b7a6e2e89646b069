/*
 * Supplies base objects for the graph: an Android Context, preference and settings stores, a
 * coroutine dispatcher and scope, a tracer and an ad manager, each through its own provide method.
 */
package app.di2;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.consent.ConsentPreferences;

import app.records.Preferences;

import app.timing.SettingsRepository;

import tracing.Tracer;

import app.ads.AdManager;

public interface AppModule {

  Context provideContext();

  app.records.Preferences provideStorage();

  ConsentPreferences provideNetwork();

  app.timing.SettingsRepository provideNotifications();

  CoroutineDispatcher provideSettings();

  Tracer provideBilling();

  CoroutineScope provideScheduler();

  AdManager provideAnalytics();

}
