/*
 * Empty event classes; with no fields, the class alone is the message.
 */
package il.co.dorvinor.callrecorder.yoni.model;

public class BusEvents {

    public static class NewCallRecordedEvent { }
    public static class NewBadDevDialogClosedEvent { }
    public static class NewSpeakerDialogClosedEvent { }

}
