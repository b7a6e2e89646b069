/*
 * Gives the sticky-header list a ghost header built from a new plain View, with no layout or
 * content of its own.
 */
package il.co.dorvinor.callrecorder.yoni.views;

import android.view.View;
import android.view.ViewGroup;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ImprovedSectioningAdapter extends SectioningAdapter {
    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // ghost header backed by an empty view
        View v = new View(parent.getContext());
        return new GhostHeaderViewHolder(v);
    }
}
