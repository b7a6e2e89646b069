package items;

/**
 * A settings row with an on/off switch.
 */
public class SwitchItem extends ActionItem {
    private boolean checked;

    public SwitchItem(String label, int iconRes, boolean checked) {
        super(label, iconRes);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
