package app.resources;

public abstract class DrawableIds
{
    /**
     * Drawable resource ids used for playback and recording icons; values come from the generated
     * resource table.
     */
    public static int iconPlay = 0x7F080107;
    public static int iconStop = 0x7F08016B;
    public static int iconRecord = 0x7F08017C;
}
