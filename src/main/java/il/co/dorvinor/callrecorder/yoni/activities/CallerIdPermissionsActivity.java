/*
 * Guides the user through two permissions, drawing over other apps and battery optimization, each
 * shown as a switch. Turning a switch on asks the helper to request that permission. Results
 * arriving with request codes 1359 and 1360 reset the matching switch without firing it, then
 * continue on their own once both are granted. Next insists on the draw permission but lets the
 * user skip battery after acknowledging a dialog. The screen ends with RESULT_OK, which
 * CallerIdEnableActivity waits for.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import il.co.dorvinor.callrecorder.yoni.R;

import javax.inject.Inject;

import app.di5.SubscriptionService;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;
import settings.CallerIdSettings;

public class CallerIdPermissionsActivity extends AppCompatActivity {

    @Inject
    PermissionsHelper permissions;
    @Inject
    CallerIdSettings settings;

    @BindView(R.id.draw_btn)
    SwitchButton btnDraw;
    @BindView(R.id.battery_btn)
    SwitchButton btnBattery;

    /**
     * Set when the user declines the battery dialog, or when requestBatteryOptimization returns
     * false. It lets Next finish even though battery optimization is still needed.
     */
    private boolean batteryAcknowledged = false;

    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Proceeds only when both permissions are granted; onNextClicked then reaches finishWithOk.
     */
    private void continueIfGranted() {
        if (permissions.needRequestDraw() || permissions.needRequestBatteryOptimization()) return;
        onNextClicked();
    }

    private void refreshSwitches() {
        btnDraw.setChecked(!permissions.needRequestDraw());
        btnBattery.setChecked(!permissions.needRequestBatteryOptimization());
    }

    /**
     * Draw is checked first and has no skip path. Battery finishes the screen when granted or
     * acknowledged, and shows its dialog otherwise.
     */
    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        if (permissions.needRequestDraw()) {
            showDrawDialog();
        } else if (!permissions.needRequestBatteryOptimization() || batteryAcknowledged) {
            finishWithOk();
        } else {
            showBatteryDialog();
        }
    }

    @OnCheckedChanged(R.id.battery_btn)
    public void onBatteryClicked(CompoundButton compoundButton, boolean b) {
        // Only turning the switch on acts; turning it off does nothing.
        if (b && permissions.needRequestBatteryOptimization()) {
            permissions.requestBatteryOptimization(this);
        }
    }

    @OnCheckedChanged(R.id.draw_btn)
    public void onDrawClicked(CompoundButton compoundButton, boolean b) {
        if (b && permissions.needRequestDraw()) permissions.requestDraw(this);
    }

    private void showBatteryDialog() {
        showPermissionDialog(
                R.string.battery_error_title,
                R.string.battery_error_message,
                () -> {
                    // A false return from the request counts as acknowledgement, so the next Next
                    // tap finishes.
                    if (!permissions.requestBatteryOptimization(this)) {
                        batteryAcknowledged = true;
                    }
                },
                () -> {
                    batteryAcknowledged = true;
                }
        );
    }

    private void showDrawDialog() {
        showPermissionDialog(
                R.string.draw_error_title,
                R.string.draw_error_message,
                () -> permissions.requestDraw(this),
                null
        );
    }

    private void showPermissionDialog(
            int title,
            int message,
            final PositiveAction positive,
            final NegativeAction negative
    ) {

        final AlertDialog p = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_dialog_enable, (d, w) -> runPositive(positive, d, w))
                .setNegativeButton(R.string.permission_dialog_cancel, (d, w) -> runNegative(negative, d, w))
                .create();

        p.show();
        // getButton returns a button only after show(), which is why the color is set here.
        p.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textDismissColor));
    }

    /**
     * Dismisses first, then runs the action if one was given; a null action is allowed.
     */
    private static void runPositive(PositiveAction action, DialogInterface d, int which) {
        d.dismiss();
        if (action != null) action.onClick();
    }

    private static void runNegative(NegativeAction action, DialogInterface d, int which) {
        d.dismiss();
        if (action != null) action.onClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1359) {
            if (!permissions.needRequestDraw()) {
                // Sets the switch without firing onDrawClicked, so no second request starts.
                btnDraw.setCheckedImmediatelyNoEvent(true);
                continueIfGranted();
            } else {
                btnDraw.setCheckedImmediatelyNoEvent(false);
                // On denial the switch goes back off and the reason is shown.
                Toast.makeText(this, getString(R.string.draw_error_message), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1360) {
            if (!permissions.needRequestBatteryOptimization()) {
                btnBattery.setCheckedImmediatelyNoEvent(true);
                continueIfGranted();
            } else {
                btnBattery.setCheckedImmediatelyNoEvent(false);
                Toast.makeText(this, getString(R.string.battery_error_message), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionService.INSTANCE.getMainComponent().inject(this);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_callerid_permissions);
        ButterKnife.bind(this);
        // setChecked here does fire the listeners, but a switch is only set on when its permission
        // is no longer needed. The handlers require both on and still needed, so no request
        // starts.
        refreshSwitches();
    }

    private interface PositiveAction {
        void onClick();
    }

    private interface NegativeAction {
        void onClick();
    }
}
