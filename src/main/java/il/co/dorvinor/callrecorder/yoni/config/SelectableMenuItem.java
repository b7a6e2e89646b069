/*
 * Drawer menu item that also carries a set of int options and the index or value currently
 * selected, both fixed when it is built.
 */
package il.co.dorvinor.callrecorder.yoni.config;

import menu.DrawerMenuItem;

public class SelectableMenuItem extends DrawerMenuItem {
    private int selectedOption;
    private int[] options;

    public SelectableMenuItem(String title, int iconResource, int[] options, int selectedOption) {
        super(title, iconResource);
        this.options = options;
        this.selectedOption = selectedOption;
    }

    public int[] getOptions() {
        return options;
    }

    public int getSelectedOption() {
        return selectedOption;
    }
}
