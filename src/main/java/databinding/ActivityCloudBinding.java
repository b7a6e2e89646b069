package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

import il.co.dorvinor.callrecorder.yoni.R;

/** View binding for layout/activity_cloud.xml (generated form). */
public final class ActivityCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCloudType;

  @NonNull
  public final LinearLayout btnSync;

  @NonNull
  public final LinearLayout btnWifi;

  @NonNull
  public final ImageView iconSync;

  @NonNull
  public final ProgressBar progressSync;

  @NonNull
  public final TextView subtextCloud;

  @NonNull
  public final SwitchButton switchCloud;

  @NonNull
  public final SwitchButton switchWifi;

  @NonNull
  public final TextView textSync;

  @NonNull
  public final TextView textSyncState;

  private ActivityCloudBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCloudType,
      @NonNull LinearLayout btnSync, @NonNull LinearLayout btnWifi, @NonNull ImageView iconSync,
      @NonNull ProgressBar progressSync, @NonNull TextView subtextCloud,
      @NonNull SwitchButton switchCloud, @NonNull SwitchButton switchWifi,
      @NonNull TextView textSync, @NonNull TextView textSyncState) {
    this.rootView = rootView;
    this.btnCloudType = btnCloudType;
    this.btnSync = btnSync;
    this.btnWifi = btnWifi;
    this.iconSync = iconSync;
    this.progressSync = progressSync;
    this.subtextCloud = subtextCloud;
    this.switchCloud = switchCloud;
    this.switchWifi = switchWifi;
    this.textSync = textSync;
    this.textSyncState = textSyncState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBinding bind(@NonNull View rootView) {
    return new ActivityCloudBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btn_cloud_type), rootView.findViewById(R.id.btn_sync),
        rootView.findViewById(R.id.btn_wifi), rootView.findViewById(R.id.icon_sync),
        rootView.findViewById(R.id.progress_sync), rootView.findViewById(R.id.subtext_cloud),
        rootView.findViewById(R.id.switch_cloud), rootView.findViewById(R.id.switch_wifi),
        rootView.findViewById(R.id.text_sync), rootView.findViewById(R.id.text_sync_state));
  }
}
