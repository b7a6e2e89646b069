package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import il.co.dorvinor.callrecorder.yoni.R;

/** View binding for layout/cloud_dialog.xml (generated form). */
public final class CloudDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final RadioButton secondOption;

  @NonNull
  public final RadioButton thirdOption;

  private CloudDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton firstOption, @NonNull RadioButton secondOption, @NonNull RadioButton thirdOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_option;
      RadioButton firstOption = rootView.findViewById(id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      RadioButton secondOption = rootView.findViewById(id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      RadioButton thirdOption = rootView.findViewById(id);
      if (thirdOption == null) {
        break missingId;
      }

      return new CloudDialogBinding((LinearLayout) rootView, firstOption, secondOption, thirdOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
