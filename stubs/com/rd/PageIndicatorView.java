// Stand-in for com.rd.PageIndicatorView (romandanylyk PageIndicatorView, not on Maven Central): a
// row of round dots, one per page; the selected dot is drawn full, the others faint, and while
// pages scroll the highlight moves between the two dots in view.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selection;
    private int progressPosition;
    private float progress;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) selection = 0;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count) return;
        selection = position;
        progressPosition = position;
        progress = 0f;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setProgress(int position, float progress) {
        if (position < 0 || position >= count) return;
        this.progressPosition = position;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float start = (getWidth() - count * radius * 4) / 2f + radius * 2;
        for (int i = 0; i < count; i++) {
            float weight = 0f;
            if (progress == 0f) {
                weight = i == selection ? 1f : 0f;
            } else if (i == progressPosition) {
                weight = 1f - progress;
            } else if (i == (progressPosition + 1) % count) {
                weight = progress;
            }
            paint.setColor(Color.argb(90 + (int) (165 * weight), 255, 255, 255));
            canvas.drawCircle(start + i * radius * 4, cy, radius, paint);
        }
    }
}
