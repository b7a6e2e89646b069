/*
 * Adds two more lists and a title to ListPair's two lists, all fixed at construction and returned
 * as given through getters.
 */
package app.model;

import java.util.List;

public class ItemGroups extends ListPair {
    private final List items;
    private final List extras;
    private final String title;

    /**
     * left and right go to ListPair. The other three are stored as the references passed in, with
     * no null checks.
     */
    public ItemGroups(List left, List right, List items, List extras, String title) {
        super(left, right);
        this.items = items;
        this.extras = extras;
        this.title = title;
    }

    public List getExtras() {
        return this.extras;
    }

    public List getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }
}
