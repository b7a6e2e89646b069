/*
 * Callback for SearchItem selection changes, with a flag for user interaction.
 */
package ui.search;

public interface SelectionListener {
    void onSelectionChanged(SearchItem searchItem, boolean isSelected, boolean hasUserInteraction);
}
