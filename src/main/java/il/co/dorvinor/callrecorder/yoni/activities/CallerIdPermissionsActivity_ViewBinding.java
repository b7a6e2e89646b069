/*
 * Binds CallerIdPermissionsActivity's two switches as fields and routes their checked changes to
 * onDrawClicked and onBatteryClicked. It also routes taps on the next button to onNextClicked.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import il.co.dorvinor.callrecorder.yoni.R;

public class CallerIdPermissionsActivity_ViewBinding implements Unbinder {
    private CallerIdPermissionsActivity target;

    private View drawView;
    private View batteryView;
    private View nextView;

    @UiThread
    public CallerIdPermissionsActivity_ViewBinding(CallerIdPermissionsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.draw_btn, "field 'btnDraw' and method 'onDrawClicked'");
        // castView checks that the found view is a SwitchButton and throws with the field name if
        // not.
        target.btnDraw = Utils.castView(view, R.id.draw_btn, "field 'btnDraw'", SwitchButton.class);
        drawView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onDrawClicked(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.battery_btn, "field 'btnBattery' and method 'onBatteryClicked'");
        target.btnBattery = Utils.castView(view, R.id.battery_btn, "field 'btnBattery'", SwitchButton.class);
        batteryView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onBatteryClicked(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
        nextView = view;
        // Debouncing keeps a quick double tap from running onNextClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallerIdPermissionsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the switch fields are cleared; the next button never had a field on the activity.
        target.btnDraw = null;
        target.btnBattery = null;

        ((CompoundButton) drawView).setOnCheckedChangeListener(null);
        drawView = null;
        ((CompoundButton) batteryView).setOnCheckedChangeListener(null);
        batteryView = null;
        // Clearing each listener stops a surviving view from calling back into the activity.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
