/*
 * Common prefix for log tags; the classes shown append their simple name to it.
 */
package com.jalvolin.record.core.util;

public final class CallRecLogs {

	public static final String TAG = "CALL.REC.LIB_";
}
