/*
 * Immutable settings for recorder notifications: the class of the activity to open, a drawable
 * resource id for the app icon, and a packed color integer used as the primary color.
 */
package com.jalvolin.record.core.models.configs;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public final class RecordNotificationsConfig {

    public final Class openActivityClass;

    @DrawableRes
    public final int appIcon;

    @ColorInt
    public final int primaryColor;

    public RecordNotificationsConfig(Class openActivityClass, @DrawableRes int appIcon, @ColorInt int primaryColor) {
        this.openActivityClass = openActivityClass;
        this.appIcon = appIcon;
        this.primaryColor = primaryColor;
    }
}
