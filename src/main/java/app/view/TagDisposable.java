/*
 * Keeps a list per view; dispose() takes its last index from ListUtils.lastIndex and, when that
 * index is not negative, passes that entry to y_2.a.
 */
package app.view;

import androidx.appcompat.app.y_2;

import lists.ListUtils;

import java.util.ArrayList;

final class TagDisposable {
    private final ArrayList disposables = new ArrayList();

    public TagDisposable() {}

    public final void dispose() {
        int index = ListUtils.lastIndex(this.disposables);

        if (0 <= index) {
            y_2.a(this.disposables.get(index));
            throw null;
        }
    }
}
