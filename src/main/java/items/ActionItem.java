package items;

/**
 * A settings row with a label and an icon; tapping it runs an action.
 */
public class ActionItem {
    private final String label;
    private final int iconRes;

    public ActionItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }
}
