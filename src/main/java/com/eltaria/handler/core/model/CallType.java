package com.eltaria.handler.core.model;

/**
 * Library-local int codes for call types. These values are not the platform CallLog codes.
 */
public final class CallType {

    /**
     * Marker meaning no type is set. It has no label in LogHelper, so it maps to "Unknown".
     */
    public static final int NO_TYPE = -1;

    /**
     * The incoming type.
     * Must be distinguished from CallLog.Calls.INCOMING_TYPE
     */
    public static final int INCOMING = 0;

    /**
     * The outgoing type.
     * Must be distinguished from CallLog.Calls.OUTGOING_TYPE
     */
    public static final int OUTGOING = 1;

    /**
     * The missed type.
     * Must be distinguished from CallLog.Calls.MISSED_TYPE
     */
    public static final int MISSED = 2;
}
