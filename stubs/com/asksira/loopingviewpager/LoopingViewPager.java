// Stand-in for com.asksira.loopingviewpager.LoopingViewPager (asksira LoopingViewPager fork, not on
// Maven Central): a plain ViewPager with the members the paywall calls. Auto-scroll moves one page
// every interval while not paused; the indicator is told the page and offset as pages scroll.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LoopingViewPager extends ViewPager {
    /** Receives errors the pager catches while scrolling. */
    public interface ErrorCallback {
        void onError(Throwable e);
    }

    /** Told the page and offset while pages scroll, and the page once one is selected. */
    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private static final long INTERVAL_MS = 5000L;
    private IndicatorPageChangeListener indicatorPageChangeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;
    private ErrorCallback errorCallback;
    private Function2<? super Integer, ? super Float, Unit> onIndicatorProgress;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (paused || adapter == null || adapter.getCount() < 2) {
                return;
            }
            try {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            } catch (RuntimeException e) {
                if (errorCallback != null) errorCallback.onError(e);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorProgress != null) onIndicatorProgress.invoke(position, positionOffset);
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorProgress(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null) indicatorPageChangeListener.onIndicatorPageChange(position);
            }
        });
    }

    public void setCrashlytics(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setOnIndicatorProgress(Function2<? super Integer, ? super Float, Unit> listener) {
        this.onIndicatorProgress = listener;
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    public int getIndicatorCount() {
        PagerAdapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        resumeAutoScroll();
    }

    public void pauseAutoScroll() {
        paused = true;
        handler.removeCallbacks(autoScroll);
    }

    public void resumeAutoScroll() {
        paused = false;
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
