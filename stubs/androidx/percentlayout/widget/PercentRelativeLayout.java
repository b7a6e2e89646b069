// Stand-in for androidx.percentlayout:percentlayout (PercentRelativeLayout), which is served only
// from Google's Maven repository: a RelativeLayout whose children can take a percentage of its
// width / height (set from code through getPercentLayoutInfo()).
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                PercentLayoutInfo info = ((LayoutParams) child.getLayoutParams()).getPercentLayoutInfo();
                if (info.widthPercent >= 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    child.getLayoutParams().width = Math.round(width * info.widthPercent);
                }
                if (info.heightPercent >= 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    child.getLayoutParams().height = Math.round(height * info.heightPercent);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Percentages of the parent's size; negative means not set. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private final PercentLayoutInfo percentLayoutInfo = new PercentLayoutInfo();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
