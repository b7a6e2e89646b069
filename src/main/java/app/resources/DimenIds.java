package app.resources;

public abstract class DimenIds
{
    /**
     * Dimension resource ids; a stale value makes lookups fail or fetch another dimension.
     */
    public static int marginSmall = 0x7F070341;
    public static int marginMedium = 0x7F070342;
    public static int marginLarge = 0x7F070343;

    public static int paddingSmall = 0x7F070344;
    public static int paddingMedium = 0x7F070345;

    public static int textSizeSmall = 0x7F070347;
    public static int textSizeMedium = 0x7F070348;
    public static int textSizeLarge = 0x7F070349;

    public static int iconSize = 0x7F07034A;
}
