package ui.search;

public abstract class StyleIds {
    /**
     * Fixed style resource ids that must match the generated resources.
     */
    public static int styleFirst = 2131951749;
    public static int styleSecond = 2131951752;
}
