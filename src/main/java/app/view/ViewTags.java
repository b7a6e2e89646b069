/*
 * Attaches a TagDisposable to views under ViewIds.tagKeyId and calls dispose on it for each view
 * yielded by u0_2.a(view) or t0_2.a(viewGroup); setFlag stores a boolean under the second key.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.t0_2;
import androidx.core.view.u0_2;

import java.util.Iterator;

import checks.Checks;

public abstract class ViewTags {

    /**
     * Copied once at class load, so later writes to the non-final ViewIds fields do not reach
     * these keys.
     */
    private static final int tagKey = ViewIds.tagKeyId;
    private static final int flagKey = ViewIds.flagKeyId;

    public static final void disposeTags(View view) {
        Checks.checkParameterNotNull(view, "<this>");
        Iterator iterator = u0_2.a(view).iterator();

        while (iterator.hasNext()) {
            View v = (View) iterator.next();
            getOrCreateTag(v).dispose();
        }
    }

    public static final void disposeGroupTags(ViewGroup viewGroup) {
        Checks.checkParameterNotNull(viewGroup, "<this>");
        Iterator iterator = t0_2.a(viewGroup).iterator();

        while (iterator.hasNext()) {
            View v = (View) iterator.next();
            getOrCreateTag(v).dispose();
        }
    }

    /**
     * A view without a tag gets a new, empty TagDisposable stored under tagKey, so a first dispose
     * on it finds no entries and does nothing.
     */
    private static final TagDisposable getOrCreateTag(View view) {
        int key = tagKey;
        TagDisposable tag = (TagDisposable) view.getTag(key);

        if (tag == null) {
            tag = new TagDisposable();
            view.setTag(key, tag);
        }

        return tag;
    }

    public static final void setFlag(View view, boolean value) {
        Checks.checkParameterNotNull(view, "<this>");
        // The boolean is boxed to a Boolean before being stored under flagKey.
        view.setTag(flagKey, value);
    }
}
