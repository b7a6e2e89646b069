/*
 * Keeps a cursor into the configured tag list. It steps up one tag after a fill and down one after
 * a no fill, each step taken only when the matching config switch is on and kept within the list
 * bounds.
 */
package com.rennetec.network.doubleduck;

/**
 * Class which allow us to make a local bid on dfp tags
 */
public class DfpLocalBid {

    private DfpConfig config;
    private String defaultTag;

    private int currentPosition;
    private int totalTags;

    public DfpLocalBid(DfpConfig config, String defaultTag) {
        this.config = config;
        this.defaultTag = defaultTag;
        this.totalTags = config.availableTags.length;
        this.currentPosition = config.startFromTagPosition;
        validation();
    }

    private void validation() {
        if (totalTags < 1) {
            config.availableTags = new String[]{defaultTag};
            currentPosition = 0;
        }
        // Example: with five tags and a start position of 7, the position becomes 2. With no tags
        // the position stays 0, because totalTags is still 0.
        if (currentPosition <= -1 || currentPosition >= config.availableTags.length) {
            currentPosition = totalTags / 2;
        }
    }

    public synchronized String getTag() {
        try {
            return config.availableTags[currentPosition];
        } catch (Exception ignore) {
            // Any lookup failure yields defaultTag instead of an exception.
            return defaultTag;
        }
    }

    public synchronized void gotFill() {
        if (!config.upgradeEnabled) return;
        if (currentPosition + 1 < totalTags) {
            currentPosition++;
        }
    }

    public synchronized void noFill() {
        if (!config.downgradeEnabled) return;
        if (currentPosition - 1 > -1) {
            currentPosition--;
        }
    }
}
