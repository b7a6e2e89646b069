// Stand-in for com.github.aakira:expandable-layout (small UI library, not served): a RelativeLayout that expands and collapses.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
