package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import il.co.dorvinor.callrecorder.yoni.R;

/** View binding for layout/permissions.xml (generated form). */
public final class PermissionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView imageNotifications;

  @NonNull
  public final TextView titleNotifications;

  @NonNull
  public final TextView descriptionNotifications;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final TextView titleBattery;

  @NonNull
  public final TextView descriptionBattery;

  private PermissionsBinding(@NonNull ScrollView rootView, @NonNull Button buttonContinue, @NonNull ImageView imageNotifications, @NonNull TextView titleNotifications, @NonNull TextView descriptionNotifications, @NonNull ImageView imageBattery, @NonNull TextView titleBattery, @NonNull TextView descriptionBattery) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageNotifications = imageNotifications;
    this.titleNotifications = titleNotifications;
    this.descriptionNotifications = descriptionNotifications;
    this.imageBattery = imageBattery;
    this.titleBattery = titleBattery;
    this.descriptionBattery = descriptionBattery;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.image_notifications;
      ImageView imageNotifications = rootView.findViewById(id);
      if (imageNotifications == null) {
        break missingId;
      }

      id = R.id.title_notifications;
      TextView titleNotifications = rootView.findViewById(id);
      if (titleNotifications == null) {
        break missingId;
      }

      id = R.id.description_notifications;
      TextView descriptionNotifications = rootView.findViewById(id);
      if (descriptionNotifications == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = rootView.findViewById(id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.title_battery;
      TextView titleBattery = rootView.findViewById(id);
      if (titleBattery == null) {
        break missingId;
      }

      id = R.id.description_battery;
      TextView descriptionBattery = rootView.findViewById(id);
      if (descriptionBattery == null) {
        break missingId;
      }

      return new PermissionsBinding((ScrollView) rootView, buttonContinue, imageNotifications, titleNotifications, descriptionNotifications, imageBattery, titleBattery, descriptionBattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
