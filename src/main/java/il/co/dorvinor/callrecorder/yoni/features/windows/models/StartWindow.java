/*
 * Immutable data for the start-call window: the number, the matched contact, and an effect flag.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.models;

public class StartWindow {
    public final String number;
    public final CallsGroup contact;
    public final boolean effect;

    public StartWindow(String number, CallsGroup contact, boolean effect) {
        this.number = number;
        this.contact = contact;
        this.effect = effect;
    }
}
