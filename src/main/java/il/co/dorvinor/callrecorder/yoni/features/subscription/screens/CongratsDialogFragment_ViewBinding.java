/*
 * ButterKnife binding for CongratsDialogFragment. The constructor finds the three required views
 * in the inflated layout, stores them in the fragment's fields and sends clicks on root to
 * onCancelClick. unbind clears those fields and the click listener.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import il.co.dorvinor.callrecorder.yoni.R;

public class CongratsDialogFragment_ViewBinding implements Unbinder {
  private CongratsDialogFragment target;

  private View rootView;

  @UiThread
  public CongratsDialogFragment_ViewBinding(CongratsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onCancelClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", ConstraintLayout.class);
    rootView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onCancelClick, which
    // also has its own closing check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialog_root, "field 'dialogRoot'", CardView.class);
    target.confettiView = Utils.findRequiredViewAsType(source, R.id.confetti_anim, "field 'confettiView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CongratsDialogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.dialogRoot = null;
    target.confettiView = null;

    // Removing the listener stops the root view from holding on to the fragment.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
