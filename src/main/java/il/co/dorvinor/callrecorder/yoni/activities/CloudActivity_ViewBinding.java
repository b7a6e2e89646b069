/*
 * Wires CloudActivity to its layout. It binds the cloud-sync switch, the Wi-Fi switch, the sync
 * progress bar, the sync button and the texts and icon that show sync state. Clicks and the sync
 * switch's changes go to the activity's handlers. At bind time it also loads the colors, sync
 * icons and status strings the activity uses to draw enabled and disabled states. unbind clears
 * views and listeners but leaves those loaded resources on the activity.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import il.co.dorvinor.callrecorder.yoni.R;

public class CloudActivity_ViewBinding implements Unbinder {
    private CloudActivity target;

    private View switchCloudView;
    private View cloudView;
    private View syncView;
    private View wifiView;

    @UiThread
    public CloudActivity_ViewBinding(CloudActivity target, View decor) {
        this.target = target;

        View view;
        // The cloud-sync switch is both a field and a listener source, so one lookup serves both.
        view = Utils.findRequiredView(decor, R.id.switch_cloud, "field 'switchCloudSync' and method 'onSyncChanged'");
        target.switchCloudSync = Utils.castView(view, R.id.switch_cloud, "field 'switchCloudSync'", SwitchButton.class);
        switchCloudView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Only the new checked state reaches onSyncChanged; the button argument is
                // dropped.
                target.onSyncChanged(isChecked);
            }
        });
        // The Wi-Fi switch gets no listener of its own; Wi-Fi changes come through the btn_wifi
        // click bound below.
        target.switchWifi = Utils.findRequiredViewAsType(decor, R.id.switch_wifi, "field 'switchWifi'", SwitchButton.class);
        target.progressSync = Utils.findRequiredViewAsType(decor, R.id.progress_sync, "field 'progressSync'", ProgressBar.class);
        view = Utils.findRequiredView(decor, R.id.btn_sync, "field 'btnSync' and method 'onSyncClicked'");
        // btnSync is kept as a plain View, so the activity can only use View methods on it.
        target.btnSync = view;
        syncView = view;
        // Debouncing stops a fast double tap from starting two syncs through onSyncClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncClicked();
            }
        });
        target.textSync = Utils.findRequiredViewAsType(decor, R.id.text_sync, "field 'textSync'", TextView.class);
        target.stateSync = Utils.findRequiredViewAsType(decor, R.id.text_sync_state, "field 'stateSync'", TextView.class);
        target.imageSync = Utils.findRequiredViewAsType(decor, R.id.icon_sync, "field 'imageSync'", ImageView.class);
        target.cloudType = Utils.findRequiredViewAsType(decor, R.id.subtext_cloud, "field 'cloudType'", TextView.class);
        view = Utils.findRequiredView(decor, R.id.btn_cloud, "method 'onCloudStorageClicked'");
        cloudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloudStorageClicked();
            }
        });
        view = Utils.findRequiredView(decor, R.id.btn_wifi, "method 'onWifiChanged'");
        wifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWifiChanged();
            }
        });

        // Resources are resolved through the decor view's context, so colors and drawables follow
        // that context's theme.
        Context context = decor.getContext();
        Resources res = context.getResources();
        // offBack gives the disabled color and grayText the enabled one.
        target.colorDisabled = ContextCompat.getColor(context, R.color.offBack);
        target.colorEnabled = ContextCompat.getColor(context, R.color.grayText);
        // Two sync icons, one for each state, picked by the activity when it redraws.
        target.icEnabled = ContextCompat.getDrawable(context, R.drawable.ic_sync);
        target.icDisabled = ContextCompat.getDrawable(context, R.drawable.ic_sync_disabled);
        // Four strings for the sync states: idle, synced, not synced and running.
        target.syncIdle = res.getString(R.string.synchronize);
        target.syncedSuccess = res.getString(R.string.sync_state_synced);
        target.syncedNot = res.getString(R.string.sync_state_not_synced);
        target.syncRunning = res.getString(R.string.synchronization);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; the colors, drawables and strings stay set on the
        // activity.
        target.switchCloudSync = null;
        target.switchWifi = null;
        target.progressSync = null;
        target.btnSync = null;
        target.textSync = null;
        target.stateSync = null;
        target.imageSync = null;
        target.cloudType = null;

        ((CompoundButton) switchCloudView).setOnCheckedChangeListener(null);
        switchCloudView = null;
        // Each click listener is removed so a retained view cannot call the activity after
        // unbinding.
        syncView.setOnClickListener(null);
        syncView = null;
        cloudView.setOnClickListener(null);
        cloudView = null;
        wifiView.setOnClickListener(null);
        wifiView = null;
    }
}
