/*
 * An ad type built on DummyAd whose constructor ignores its arguments.
 */
package com.rennetec.network;

public class StartApp extends DummyAd {

    public StartApp(Object... params) {}
    @Override
    public String getAnName() {
        // Returns the text "null", not a null reference.
        return "null";
    }
}
