/*
 * Holds five layout ids as non-final static fields. Their numbers run consecutively from
 * layoutFirst to layoutFifth.
 */
package ui.search;

public abstract class LayoutIds {
    public static int layoutFifth = 2131558455;
    public static int layoutFirst = 2131558451;
    public static int layoutFourth = 2131558454;
    public static int layoutSecond = 2131558452;
    public static int layoutThird = 2131558453;
}
