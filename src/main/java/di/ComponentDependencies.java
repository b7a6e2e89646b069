/*
 * Declares every object the recording component takes from outside. The adapter providers in
 * RecordComponentFactory read each one through these getters, and ServiceComponentFactory supplies
 * an implementation backed by five API objects.
 */
package di;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;

import app.compat.BooleanHolder;
import app.compat.StringPair;
import app.compat.TimedValue;
import app.compat.TypeRange;

import app.settings.BillingSettings;

import audio.AudioSource;

import domain.DbClient;

import java.util.Set;

/**
 * Зависимости компонента записи
 */
public interface ComponentDependencies {

    Context getContext();

    BooleanHolder getBooleanHolder();

    DbClient getDbClient();

    RecordingHelper getRecordingHelper();

    TimedValue getTimedValue();

    Set getListeners();

    StringPair getStringPair();

    BillingSettings getBillingSettings();

    AudioSource getAudioSettings();

    TypeRange getTypeRange();

}
