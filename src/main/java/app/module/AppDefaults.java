/*
 * Supplies fixed default values for app-level bindings. The static provide methods delegate to a
 * single Companion whose create methods build a fresh object on every call. AppInfoProvider,
 * BillingProvider, DefaultRecordProvider, RecorderFlagsProvider and SplashInfoProvider call these
 * static methods and null-check what they return.
 */
package app.module;

import app.compat.BooleanHolder;
import app.compat.StringPair;
import app.compat.TimedValue;
import app.compat.TypeRange;
import app.di.AnimatorIds;
import app.di.ColorIds;

import app.settings.BillingSettings;

import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDefaults {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * This public constructor lets the static Companion field be built while the no-argument
         * constructor stays private; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final StringPair createAppInfo() {
            return new StringPair("callRecordsApp", null);
        }

        public final TypeRange createSplashInfo() {
            // Pairs the SplashActivity class with the animator and color resource ids passed
            // alongside it.
            return new TypeRange(SplashActivity.class, AnimatorIds.splashEnter, ColorIds.primaryColor);
        }

        public final TimedValue createRecordDefaults() {
            // Starts with an empty string and -1 in both numeric fields.
            return new TimedValue("", -1, -1L);
        }

        public final BooleanHolder createRecorderFlags() {
            return new BooleanHolder(true);
        }

        public final BillingSettings createBillingSettings() {
            return new BillingSettings();
        }
    }

    public static final StringPair provideAppInfo() {
        return Companion.createAppInfo();
    }

    public static final TypeRange provideSplashInfo() {
        return Companion.createSplashInfo();
    }

    public static final TimedValue provideRecordDefaults() {
        return Companion.createRecordDefaults();
    }

    public static final BooleanHolder provideRecorderFlags() {
        return Companion.createRecorderFlags();
    }

    public static final BillingSettings provideBillingSettings() {
        return Companion.createBillingSettings();
    }
}
