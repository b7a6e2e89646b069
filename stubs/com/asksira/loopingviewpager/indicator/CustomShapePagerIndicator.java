// Stand-in for com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator (asksira
// LoopingViewPager, not on Maven Central): a row of dots made by the given delegates; the dot of the
// page most in view is the highlighted one.
package com.asksira.loopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public class CustomShapePagerIndicator extends LinearLayout {
    private Function1<? super ViewGroup, ? extends View> highlighterViewDelegate;
    private Function1<? super ViewGroup, ? extends View> unselectedViewDelegate;
    private int count;
    private int selected = -1;

    public CustomShapePagerIndicator(Context context) {
        this(context, null);
    }

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setHighlighterViewDelegate(Function1<? super ViewGroup, ? extends View> delegate) {
        this.highlighterViewDelegate = delegate;
    }

    public void setUnselectedViewDelegate(Function1<? super ViewGroup, ? extends View> delegate) {
        this.unselectedViewDelegate = delegate;
    }

    /** Called as the pager scrolls: position is the left page, progress the offset towards the next. */
    public void onPageScrolled(int position, float progress) {
        if (count == 0) return;
        int page = (progress >= 0.5f ? position + 1 : position) % count;
        if (page != selected) {
            selected = page;
            rebuild();
        }
    }

    public void updateIndicatorCounts(int count) {
        this.count = count;
        if (selected < 0 || selected >= count) selected = 0;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (highlighterViewDelegate == null || unselectedViewDelegate == null) return;
        for (int i = 0; i < count; i++) {
            View dot = i == selected ? highlighterViewDelegate.invoke(this) : unselectedViewDelegate.invoke(this);
            LayoutParams lp = dot.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) dot.getLayoutParams()
                    : new LayoutParams(dot.getLayoutParams() == null ? 8 : dot.getLayoutParams().width, dot.getLayoutParams() == null ? 8 : dot.getLayoutParams().height);
            lp.setMarginStart(i == 0 ? 0 : lp.width);
            addView(dot, lp);
        }
    }
}
