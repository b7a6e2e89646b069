package app.resources;

public abstract class LayoutIds
{
    /**
     * Layout resource ids passed to inflation; the value must match the compiled layout.
     */
    public static int activityMainLayout = 0x7F0D0049;

    public static int itemRecordingLayout = 0x7F0D004B;
}
