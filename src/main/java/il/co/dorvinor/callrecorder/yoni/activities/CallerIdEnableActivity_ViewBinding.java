/*
 * Binds CallerIdEnableActivity's pager and page indicator from the layout and routes the enable
 * and dismiss buttons to its click methods. unbind must run only once; it clears the views and
 * listeners it set.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import il.co.dorvinor.callrecorder.yoni.R;

public class CallerIdEnableActivity_ViewBinding implements Unbinder {
    private CallerIdEnableActivity target;

    private View enableView;
    private View dismissView;

    @UiThread
    public CallerIdEnableActivity_ViewBinding(CallerIdEnableActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the message.
        target.pager = Utils.findRequiredViewAsType(source, R.id.features_viewpager, "field 'pager'", LoopingViewPager.class);
        target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", PageIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.btn_enable, "method 'onEnableClicked'");
        enableView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap cannot run
        // onEnableClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismissClicked'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDismissClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallerIdEnableActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicators = null;

        // Removing the listeners drops their hold on the activity, so a view that outlives it
        // cannot call into it.
        enableView.setOnClickListener(null);
        enableView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
