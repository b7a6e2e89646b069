package app.resources;

/**
 * Resource ids for colours; each value must match the id the resource compiler assigned, so edit
 * only alongside the resources.
 */
public abstract class ColorIds
{
    public static int primaryColor = 0x7F060339;

    public static int secondaryColor = 0x7F06033A;

    public static int accentColor = 0x7F06033B;
}
