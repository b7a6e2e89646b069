package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import il.co.dorvinor.callrecorder.yoni.R;

/** View binding for layout/activity_coffee_premium.xml (generated form). */
public final class ActivityCoffeePremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView trialInfoPremium;

  @NonNull
  public final ViewPremiumButtonBinding btnStartPremiumRoot;

  @NonNull
  public final TextView btnContinueLimited;

  private ActivityCoffeePremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView trialInfoPremium, @NonNull ViewPremiumButtonBinding btnStartPremiumRoot, @NonNull TextView btnContinueLimited) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.trialInfoPremium = trialInfoPremium;
    this.btnStartPremiumRoot = btnStartPremiumRoot;
    this.btnContinueLimited = btnContinueLimited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoffeePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoffeePremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coffee_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoffeePremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.trial_info_premium;
      TextView trialInfoPremium = rootView.findViewById(id);
      if (trialInfoPremium == null) {
        break missingId;
      }

      id = R.id.btn_start_premium_root;
      View btnStartPremiumRoot_ = rootView.findViewById(id);
      if (btnStartPremiumRoot_ == null) {
        break missingId;
      }
      ViewPremiumButtonBinding btnStartPremiumRoot = ViewPremiumButtonBinding.bind(btnStartPremiumRoot_);

      id = R.id.btn_continue_limited;
      TextView btnContinueLimited = rootView.findViewById(id);
      if (btnContinueLimited == null) {
        break missingId;
      }

      return new ActivityCoffeePremiumBinding((LinearLayout) rootView, btnClose, trialInfoPremium, btnStartPremiumRoot, btnContinueLimited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
