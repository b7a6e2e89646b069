package menu;

/**
 * One drawer entry: a title and an icon drawable.
 */
public class DrawerMenuItem {
    private String title;
    private final int icon;

    public DrawerMenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }
}
