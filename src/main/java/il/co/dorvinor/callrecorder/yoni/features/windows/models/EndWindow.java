/*
 * Immutable data for the end-call window: the number, its blocked flag, the matched contact, and
 * whether to show ads.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.models;

public class EndWindow {
    public final String number;
    public final boolean blocked;
    public final CallsGroup contact;
    public final boolean showAds;

    public EndWindow(String number, boolean blocked, CallsGroup contact, boolean showAds) {
        this.number = number;
        this.blocked = blocked;
        this.contact = contact;
        this.showAds = showAds;
    }
}
