package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import il.co.dorvinor.callrecorder.yoni.R;

/** View binding for layout/activity_multi_plan_premium.xml (generated form). */
public final class ActivityMultiPlanPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewCloseButtonBinding btnBack;

  @NonNull
  public final LoopingViewPager plansPager;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final FrameLayout cardYearly;

  @NonNull
  public final ImageView btnYearlyCheckbox;

  @NonNull
  public final TextView btnYearlyText1;

  @NonNull
  public final TextView btnYearlyText2;

  @NonNull
  public final TextView btnYearlyLabel;

  @NonNull
  public final ProgressBar btnYearlyLoading;

  @NonNull
  public final FrameLayout cardRegular;

  @NonNull
  public final ImageView btnRegularCheckbox;

  @NonNull
  public final TextView btnRegularText1;

  @NonNull
  public final TextView btnRegularText2;

  @NonNull
  public final TextView btnRegularTextSingle;

  @NonNull
  public final ProgressBar btnRegularLoading;

  @NonNull
  public final TextView paymentInfoText;

  @NonNull
  public final ViewPremiumButtonBinding btnPlan;

  private ActivityMultiPlanPremiumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull ViewCloseButtonBinding btnBack, @NonNull LoopingViewPager plansPager, @NonNull CustomShapePagerIndicator indicator, @NonNull FrameLayout cardYearly, @NonNull ImageView btnYearlyCheckbox, @NonNull TextView btnYearlyText1, @NonNull TextView btnYearlyText2, @NonNull TextView btnYearlyLabel, @NonNull ProgressBar btnYearlyLoading, @NonNull FrameLayout cardRegular, @NonNull ImageView btnRegularCheckbox, @NonNull TextView btnRegularText1, @NonNull TextView btnRegularText2, @NonNull TextView btnRegularTextSingle, @NonNull ProgressBar btnRegularLoading, @NonNull TextView paymentInfoText, @NonNull ViewPremiumButtonBinding btnPlan) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.plansPager = plansPager;
    this.indicator = indicator;
    this.cardYearly = cardYearly;
    this.btnYearlyCheckbox = btnYearlyCheckbox;
    this.btnYearlyText1 = btnYearlyText1;
    this.btnYearlyText2 = btnYearlyText2;
    this.btnYearlyLabel = btnYearlyLabel;
    this.btnYearlyLoading = btnYearlyLoading;
    this.cardRegular = cardRegular;
    this.btnRegularCheckbox = btnRegularCheckbox;
    this.btnRegularText1 = btnRegularText1;
    this.btnRegularText2 = btnRegularText2;
    this.btnRegularTextSingle = btnRegularTextSingle;
    this.btnRegularLoading = btnRegularLoading;
    this.paymentInfoText = paymentInfoText;
    this.btnPlan = btnPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiPlanPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiPlanPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_plan_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiPlanPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      View btnBack_ = rootView.findViewById(id);
      if (btnBack_ == null) {
        break missingId;
      }
      ViewCloseButtonBinding btnBack = ViewCloseButtonBinding.bind(btnBack_);

      id = R.id.plans_pager;
      LoopingViewPager plansPager = rootView.findViewById(id);
      if (plansPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.card_yearly;
      FrameLayout cardYearly = rootView.findViewById(id);
      if (cardYearly == null) {
        break missingId;
      }

      id = R.id.btn_yearly_checkbox;
      ImageView btnYearlyCheckbox = rootView.findViewById(id);
      if (btnYearlyCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_yearly_text1;
      TextView btnYearlyText1 = rootView.findViewById(id);
      if (btnYearlyText1 == null) {
        break missingId;
      }

      id = R.id.btn_yearly_text2;
      TextView btnYearlyText2 = rootView.findViewById(id);
      if (btnYearlyText2 == null) {
        break missingId;
      }

      id = R.id.btn_yearly_label;
      TextView btnYearlyLabel = rootView.findViewById(id);
      if (btnYearlyLabel == null) {
        break missingId;
      }

      id = R.id.btn_yearly_loading;
      ProgressBar btnYearlyLoading = rootView.findViewById(id);
      if (btnYearlyLoading == null) {
        break missingId;
      }

      id = R.id.card_regular;
      FrameLayout cardRegular = rootView.findViewById(id);
      if (cardRegular == null) {
        break missingId;
      }

      id = R.id.btn_regular_checkbox;
      ImageView btnRegularCheckbox = rootView.findViewById(id);
      if (btnRegularCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_regular_text1;
      TextView btnRegularText1 = rootView.findViewById(id);
      if (btnRegularText1 == null) {
        break missingId;
      }

      id = R.id.btn_regular_text2;
      TextView btnRegularText2 = rootView.findViewById(id);
      if (btnRegularText2 == null) {
        break missingId;
      }

      id = R.id.btn_regular_text_single;
      TextView btnRegularTextSingle = rootView.findViewById(id);
      if (btnRegularTextSingle == null) {
        break missingId;
      }

      id = R.id.btn_regular_loading;
      ProgressBar btnRegularLoading = rootView.findViewById(id);
      if (btnRegularLoading == null) {
        break missingId;
      }

      id = R.id.payment_info_text;
      TextView paymentInfoText = rootView.findViewById(id);
      if (paymentInfoText == null) {
        break missingId;
      }

      id = R.id.btn_plan;
      View btnPlan_ = rootView.findViewById(id);
      if (btnPlan_ == null) {
        break missingId;
      }
      ViewPremiumButtonBinding btnPlan = ViewPremiumButtonBinding.bind(btnPlan_);

      return new ActivityMultiPlanPremiumBinding((LinearLayout) rootView, (LinearLayout) rootView, btnBack, plansPager, indicator, cardYearly, btnYearlyCheckbox, btnYearlyText1, btnYearlyText2, btnYearlyLabel, btnYearlyLoading, cardRegular, btnRegularCheckbox, btnRegularText1, btnRegularText2, btnRegularTextSingle, btnRegularLoading, paymentInfoText, btnPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
