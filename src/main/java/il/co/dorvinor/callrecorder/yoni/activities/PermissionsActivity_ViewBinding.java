/*
 * Connects PermissionsActivity's continue button to onContinueClicked through a debouncing click
 * listener, and removes it again on unbind.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
    private PermissionsActivity target;

    private View continueView;

    @UiThread
    public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClicked'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // There are no view fields on the activity to clear, so this only checks and drops the
        // target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops its hold on the activity.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
