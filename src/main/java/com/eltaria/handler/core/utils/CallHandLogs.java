/*
 * Holds the log-tag prefix that classes join with their simple class name.
 */
package com.eltaria.handler.core.utils;

public final class CallHandLogs {

    /**
     * Example: CallUtils logs under "CALL.HANDLER.LIB_CallUtils".
     */
    public static final String TAG = "CALL.HANDLER.LIB_";

}
