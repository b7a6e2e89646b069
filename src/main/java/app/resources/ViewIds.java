package app.resources;

public abstract class ViewIds
{
    /**
     * View ids used to find widgets in inflated layouts; each must equal the id in the layout
     * resources or the lookup returns null.
     */
    public static int recordButtonView = 0x7F0A02CB;
    public static int listView = 0x7F0A0305;
    public static int emptyView = 0x7F0A0306;
    public static int titleView = 0x7F0A030C;
    public static int playButtonView = 0x7F0A0089;

    public static int stopButtonView = 0x7F0A0095;
    public static int deleteButtonView = 0x7F0A0096;
    public static int shareButtonView = 0x7F0A0097;
    public static int nameView = 0x7F0A0098;
    public static int dateView = 0x7F0A0099;
    public static int durationView = 0x7F0A009A;
    public static int typeView = 0x7F0A009B;
    public static int numberView = 0x7F0A009C;
    public static int progressView = 0x7F0A009D;
    public static int seekBarView = 0x7F0A009E;

    /**
     * These and the ids below share one id space, so a value must not be reused across two fields.
     */
    public static int toolbarView = 0x7F0A009F;
    public static int searchView = 0x7F0A00A7;
    public static int menuView = 0x7F0A00A8;

    public static int dialogView = 0x7F0A00BF;
    public static int switchView = 0x7F0A00CE;
    public static int checkBoxView = 0x7F0A00CF;
    public static int spinnerView = 0x7F0A0113;
    public static int imageView = 0x7F0A0148;
    public static int headerView = 0x7F0A0149;
    public static int footerView = 0x7F0A015C;
    public static int badgeView = 0x7F0A017B;
    public static int tabView = 0x7F0A017E;
    public static int cardView = 0x7F0A0193;
    public static int containerView = 0x7F0A0238;
    public static int rootView = 0x7F0A025B;

}
