/*
 * Turns the raw facts of one call into a CallLogEvent of coarse labels. prepareLogDetails is the
 * only public entry: it counts digits in the numbers, matches the accepted number against the
 * common and extra numbers, maps the int call type to a label, and buckets how long ago two
 * timestamps were. The instance keeps no state, so one shared instance can serve every call.
 */
package com.eltaria.handler.core.model;

import com.eltaria.handler.di.CallHandling;

import javax.inject.Inject;

@CallHandling
public class LogHelper {

    @Inject
    public LogHelper() {
        // empty
    }

    /**
     * accepterNumber and commonNumber must be non-null; extraNumber must be non-null when typeCall
     * is CallType.OUTGOING. Both time arguments are epoch milliseconds compared against the
     * current clock.
     */
    public CallLogEvent prepareLogDetails(
        final String accepterNumber,
        final String commonNumber,
        final String extraNumber,
        final int typeCall,
        final boolean isRecord,
        final boolean hasCommon,
        final boolean hasExtra,
        final long timeLastCall,
        final long timeLastEvent
    ) {
        final CallLogEvent callEvent = new CallLogEvent();
        // Source matching and the extra-number length are computed only for outgoing calls, so
        // extraNumber is never read for incoming or missed calls.
        if (typeCall == CallType.OUTGOING) {
            final String numberIsExtra = convertNumberAndSources(accepterNumber.equals(commonNumber), accepterNumber.equals(extraNumber));
            final String numberLengthExtra = getDigitsLength(getDigits(extraNumber));
            callEvent.setAcceptedNumberSource(numberIsExtra);
            callEvent.setNumberLengthExtra(numberLengthExtra);
            final String sources = convertSources(typeCall, hasCommon, hasExtra);
            callEvent.setSources(sources);
        }
        callEvent.setNumberLengthCommon(getDigitsLength(getDigits(commonNumber)));
        // The number counts as present unless it is exactly "Private number"; an empty string
        // still yields "true".
        callEvent.setHasNumber(String.valueOf(!accepterNumber.equals("Private number")));
        callEvent.setNumberLengthCommon(getDigitsLength(getDigits(commonNumber)));
        callEvent.setTypeOrig(typeCall);
        callEvent.setType(convertCallType(typeCall));
        callEvent.setRecordStarted(isRecord);
        callEvent.setTimeLastCall(convertTimeout(timeLastCall));
        callEvent.setTimeLastEvent(convertTimeout(timeLastEvent));
        return callEvent;
    }

    /**
     * Example: accepted equals both numbers gives VALUE_BOTH, equals only extra gives VALUE_EXTRA,
     * and equals neither also falls back to VALUE_COMMON.
     */
    private String convertNumberAndSources(final boolean isCommon, final boolean isExtra) {
        if (isCommon && isExtra) {
            return CallLogEvent.VALUE_BOTH;
        } else if (isExtra) {
            return CallLogEvent.VALUE_EXTRA;
        } else {
            return CallLogEvent.VALUE_COMMON;
        }
    }

    /**
     * Incoming calls report VALUE_COMMON whatever the flags; otherwise both flags give VALUE_BOTH,
     * extra alone gives VALUE_EXTRA, and neither gives VALUE_COMMON.
     */
    private String convertSources(final int callType, final boolean hasCommon, final boolean hasExtra) {
        if (callType == CallType.INCOMING) {
            return CallLogEvent.VALUE_COMMON;
        } else if (hasCommon && hasExtra) {
            return CallLogEvent.VALUE_BOTH;
        } else if (hasExtra) {
            return CallLogEvent.VALUE_EXTRA;
        } else {
            return CallLogEvent.VALUE_COMMON;
        }
    }

    /**
     * Counts only characters for which Character.isDigit is true, so separators and a plus sign
     * are ignored: "+1 (555) 123" counts 7.
     */
    private static int getDigits(final String number) {
        int digitCount = 0;
        final char[] stringToChar = number.toCharArray();
        for (int i = 0; i < stringToChar.length; i++) {
            if (Character.isDigit(stringToChar[i])) {
                digitCount++;
            }
        }
        return digitCount;
    }

    /**
     * Example: 7 digits gives ">4", 3 gives "2-4", and 0 (an empty number) gives "<2".
     */
    private String getDigitsLength(final int digits) {
        if (digits > 4) {
            return CallLogEvent.VALUE_MORE_4;
        } else if (digits > 1) {
            return CallLogEvent.VALUE_MORE_2;
        } else {
            return CallLogEvent.VALUE_LESS_2;
        }
    }

    private String convertCallType(final int type) {
        switch (type) {
            case CallType.MISSED:
                return CallLogEvent.MISSED;
            case CallType.INCOMING:
                return CallLogEvent.INCOMING;
            case CallType.OUTGOING:
                return CallLogEvent.OUTGOING;
            default:
                return CallLogEvent.VALUE_UNKNOWN;
        }
    }

    /**
     * Measures against System.currentTimeMillis at the moment of the call. A timestamp in the
     * future gives a negative diff and lands in "<2.5"; a timestamp of 0 gives a huge diff and
     * lands in ">10".
     */
    private String convertTimeout(final long timeout) {
        final long currentTime = System.currentTimeMillis();
        final long diff = currentTime - timeout;

        // Checked from largest down, so each later branch is only an upper bound: a diff of 7000
        // gives "5-10", and exactly 5000 gives "2.5-5".
        if (diff >= 10_000) {
            return CallLogEvent.VALUE_MORE_10;
        } else if (diff > 5_000) {
            return CallLogEvent.VALUE_MORE_5;
        } else if (diff > 2_500) {
            return CallLogEvent.VALUE_LESS_5;
        } else {
            return CallLogEvent.VALUE_LESS_TIMEOUT;
        }
    }
}
