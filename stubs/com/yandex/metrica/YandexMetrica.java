// Stand-in for the Yandex AppMetrica SDK (com.yandex.android:mobmetricalib) YandexMetrica: the app
// never activates AppMetrica with an API key, so reported events go to the log only.
package com.yandex.metrica;

import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.i("AppMetrica", eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i("AppMetrica", eventName + " " + attributes);
    }
}
