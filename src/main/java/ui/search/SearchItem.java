/*
 * List entry that can be matched against search terms, checked or selected, and serialized.
 */
package ui.search;

import java.io.Serializable;

public interface SearchItem extends Serializable {
    long getId();

    boolean isChecked();

    boolean matchesQuery(String[] queryTerms);

    String getTitle();

    void setSelection(boolean isSelected, boolean shouldAnimate);
}
