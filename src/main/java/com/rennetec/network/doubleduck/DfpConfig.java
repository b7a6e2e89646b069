/*
 * Plain holder for DFP tag settings; DfpLocalBid reads the tag list, the starting index and the
 * upgrade and downgrade switches, and may replace availableTags.
 */
package com.rennetec.network.doubleduck;

import java.util.Arrays;

/**
 * Helper class for easier work with dfp config
 */
class DfpConfig {

    /**
     * Ordered tags that DfpLocalBid walks one step at a time; an empty array is replaced by the
     * default tag alone.
     */
    String[] availableTags;

    String publisherId;

    boolean downgradeEnabled;

    boolean upgradeEnabled;

    boolean coppaEnabled = false;

    /**
     * An out of range value is replaced by half the tag count.
     */
    int startFromTagPosition;

    String clientId;

    String fallbackTag;

    boolean localBid;

    boolean usingSpecialTags;

    @Override
    public String toString() {
        return "DfpConfig{" +
                "publisherId='" + publisherId + '\'' +
                ", availableTags=" + Arrays.toString(availableTags) +
                ", downgradeEnabled=" + downgradeEnabled +
                ", upgradeEnabled=" + upgradeEnabled +
                ", coppaEnabled=" + coppaEnabled +
                ", startFromTagPosition=" + startFromTagPosition +
                ", fallbackTag='" + fallbackTag + '\'' +
                ", clientId='" + clientId + '\'' +
                ", localBid=" + localBid +
                ", usingSpecialTags=" + usingSpecialTags +
                '}';
    }
}
