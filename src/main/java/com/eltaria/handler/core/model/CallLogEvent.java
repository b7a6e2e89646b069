/*
 * Mutable holder for one call's analytics attributes, with most values already reduced to short
 * label strings. LogHelper.prepareLogDetails creates it and fills it in one pass, and nothing here
 * checks the values. The first group of constants are attribute names; the rest are the labels
 * that the string fields may hold.
 */
package com.eltaria.handler.core.model;

public class CallLogEvent {

    /**
     * Attribute names for the label fields; sources, typeOrig and recordStarted have no name
     * constant here.
     */
    public static final String ACCEPTED_NUMBER_SOURCE = "Accepted number source";
    public static final String HAS_NUMBER = "Has number";
    public static final String NUMBER_LENGTH_COMMON = "Number length common";
    public static final String NUMBER_LENGTH_EXTRA = "Number length extra";
    public static final String TYPE = "Call Type";
    public static final String TIME_FROM_LAST_CALL = "Time last call";
    public static final String TIME_FROM_LAST_EVENT = "Time last event";

    /**
     * Labels for which source matched the accepted number, stored in acceptedNumberSource, and
     * which sources exist, stored in sources.
     */
    public static final String VALUE_BOTH = "Both";
    public static final String VALUE_COMMON = "Common";
    public static final String VALUE_EXTRA = "Extra";

    /**
     * Labels for type, mapped from the int CallType codes by LogHelper; any other code maps to
     * VALUE_UNKNOWN.
     */
    public static final String OUTGOING = "Outgoing";
    public static final String INCOMING = "Incoming";
    public static final String MISSED = "Missed";
    public static final String VALUE_UNKNOWN = "Unknown";

    /**
     * Digit-count buckets: 0 or 1 digits gives "<2", 2 to 4 gives "2-4", and 5 or more gives ">4".
     */
    public static final String VALUE_LESS_2 = "<2";
    public static final String VALUE_MORE_2 = "2-4";
    public static final String VALUE_MORE_4 = ">4";

    /**
     * Elapsed-time buckets in seconds: up to 2500 ms gives "<2.5", over 2500 up to 5000 gives
     * "2.5-5", over 5000 and under 10000 gives "5-10", and 10000 or more gives ">10".
     */
    public static final String VALUE_LESS_TIMEOUT = "<2.5";
    public static final String VALUE_LESS_5 = "2.5-5";
    public static final String VALUE_MORE_5 = "5-10";
    public static final String VALUE_MORE_10 = ">10";

    private boolean recordStarted;
    private String acceptedNumberSource;
    /**
     * Holds "true" or "false" from String.valueOf, not one of the label constants.
     */
    private String hasNumber;
    private String numberLengthCommon;
    private String numberLengthExtra;
    /**
     * Set only for outgoing calls, like acceptedNumberSource and numberLengthExtra; for other
     * types all three stay null.
     */
    private String sources;
    /**
     * The raw CallType code, kept next to its label in type.
     */
    private int typeOrig;
    private String type;
    private String timeLastCall;
    private String timeLastEvent;

    public boolean isRecordStarted() {
        return recordStarted;
    }

    public void setRecordStarted(final boolean recordStarted) {
        this.recordStarted = recordStarted;
    }

    public String getAcceptedNumberSource() {
        return acceptedNumberSource;
    }

    public void setAcceptedNumberSource(final String acceptedNumberSource) {
        this.acceptedNumberSource = acceptedNumberSource;
    }

    public String getHasNumber() {
        return hasNumber;
    }

    public void setHasNumber(final String hasNumber) {
        this.hasNumber = hasNumber;
    }

    public String getNumberLengthCommon() {
        return numberLengthCommon;
    }

    public void setNumberLengthCommon(final String numberLengthCommon) {
        this.numberLengthCommon = numberLengthCommon;
    }

    public String getNumberLengthExtra() {
        return numberLengthExtra;
    }

    public void setNumberLengthExtra(final String numberLengthExtra) {
        this.numberLengthExtra = numberLengthExtra;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(final String sources) {
        this.sources = sources;
    }

    public int getTypeOrig() {
        return typeOrig;
    }

    public void setTypeOrig(final int typeOrig) {
        this.typeOrig = typeOrig;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getTimeLastCall() {
        return timeLastCall;
    }

    public void setTimeLastCall(final String timeLastCall) {
        this.timeLastCall = timeLastCall;
    }

    public String getTimeLastEvent() {
        return timeLastEvent;
    }

    public void setTimeLastEvent(final String timeLastEvent) {
        this.timeLastEvent = timeLastEvent;
    }
}
