/*
 * Pairs a throwable with a mutable map of string details, which starts empty and is filled after
 * construction.
 */
package com.jalvolin.record.core.models;

import java.util.HashMap;
import java.util.Map;

public class PostponedLog {

    public final Throwable throwable;
    public final Map<String, String> info;

    public PostponedLog(Throwable throwable) {
        this.throwable = throwable;
        info = new HashMap<>();
    }
}
