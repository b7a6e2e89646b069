/*
 * Binds TutorialActivity's image frame from the layout and routes taps on the action button to
 * onActionClicked. unbind clears both once.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity target;

    private View actionView;

    @UiThread
    public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
        this.target = target;

        View view;
        // Throws if gif_frame is missing or is not an ImageView.
        target.frame = Utils.findRequiredViewAsType(source, R.id.gif_frame, "field 'frame'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_action, "method 'onActionClicked'");
        actionView = view;
        // Debouncing ignores rapid repeat taps on the action button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame = null;

        // Removing the listener keeps the button from calling a finished activity.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
