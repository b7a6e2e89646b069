/*
 * Full-screen congratulations dialog. On every resume it stretches its window, waits until the
 * fragment is visible, then moves its card into place with an overshoot and fades it in. A tap on
 * the backdrop or the back button fades out the card and the confetti view over 200 ms. The dialog
 * is then dismissed and the host is told, if it implements OnCongratsEndListener. Views are bound
 * in onCreateView and unbound in onDestroyView.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import il.co.dorvinor.callrecorder.yoni.R;

public class CongratsDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.dialog_root)
    CardView dialogRoot;
    @BindView(R.id.confetti_anim)
    LottieAnimationView confettiView;

    private Unbinder unbinder;
    /**
     * Set only in onAttach when the host context implements the interface. Otherwise it stays null
     * and closeDialog skips the callback.
     */
    private OnCongratsEndListener endListener;

    /**
     * Set on the first cancel and never cleared, so later taps or back presses while the fade runs
     * start no second animation.
     */
    private boolean closing = false;

    public CongratsDialogFragment() {
        // Required empty public constructor
    }

    /**
     * dismissAllowingStateLoss does not throw when the host has already saved its state. The
     * listener is called after the dismiss has been requested.
     */
    private void closeDialog() {
        dismissAllowingStateLoss();
        if (endListener != null) {
            endListener.onCongratsEnded();
        }
    }

    /**
     * Runs from onResume, when getDialog already returns the created dialog. It makes the window
     * fill the screen, dims what is behind it at 0.7 and sets a transparent window background so
     * only the layout draws.
     */
    private void initializeDialog() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.7f;

            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Attaches an empty arguments bundle.
     */
    public static CongratsDialogFragment newInstance() {
        CongratsDialogFragment fragment = new CongratsDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * beginDelayedTransition records the current state of root, so the visibility changes must
     * follow it. The fade then animates both views from visible to invisible, and the listener
     * receives both the end and the cancel of the transition.
     */
    private void startCloseAnimation(@NonNull Transition.TransitionListener listener) {
        TransitionSet transitions = new TransitionSet();
        Fade fade = new Fade(Fade.OUT);
        transitions.setInterpolator(new FastOutSlowInInterpolator());
        transitions.addTarget(dialogRoot);
        transitions.addTarget(confettiView);
        transitions.setDuration(200);
        transitions.addTransition(fade);
        transitions.addListener(listener);

        TransitionManager.beginDelayedTransition(root, transitions);

        dialogRoot.setVisibility(View.INVISIBLE);
        confettiView.setVisibility(View.INVISIBLE);
    }

    /**
     * Reconnects the card's top edge to the parent's top. ChangeBounds animates the card from its
     * laid-out position while Fade shows it, and the overshoot interpolator carries it past the
     * target before it settles, all over 350 ms. applyTo and setVisibility follow
     * beginDelayedTransition so that the transition captures both changes.
     */
    private void startOpenAnimation() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);
        constraintSet.clear(R.id.dialog_root, ConstraintSet.TOP);
        constraintSet.connect(R.id.dialog_root, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        TransitionSet transitions = new TransitionSet();
        ChangeBounds changeBounds = new ChangeBounds();
        Fade fade = new Fade(Fade.IN);
        transitions.setInterpolator(new OvershootInterpolator());
        transitions.addTarget(dialogRoot);
        transitions.setDuration(350);
        transitions.addTransition(changeBounds);
        transitions.addTransition(fade);
        TransitionManager.beginDelayedTransition(root, transitions);
        constraintSet.applyTo(root);
        dialogRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Polls every 16 ms until the fragment is visible, then waits one more 16 ms tick before
     * calling the listener. It stops polling once the fragment is removed.
     */
    private void waitVisibleFor(@NonNull OnVisibleListener listener) {
        Handler waiter = new Handler();
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    waiter.postDelayed(listener::onVisible, 16);
                } else if (isAdded()) {
                    waiter.postDelayed(this, 16);
                }
            }
        }, 16);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCongratsEndListener) {
            endListener = (OnCongratsEndListener) context;
        }
    }

    @OnClick(R.id.root)
    public void onCancelClick() {
        if (!closing) {
            closing = true;
            startCloseAnimation(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    closeDialog();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    closeDialog();
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press goes through the same animated close as a tap, instead of the dialog's
        // default immediate dismiss.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                onCancelClick();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the dialog fragment places the view
        // itself.
        View layout = inflater.inflate(R.layout.dlg_prem_purchase_congrats, container, false);
        unbinder = ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields, which the open and close animations both use.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeDialog();
        // Runs on every resume, so returning to the screen repeats the window setup and the open
        // animation.
        waitVisibleFor(this::startOpenAnimation);
    }

    /**
     * Adds the fragment under the tag "congrats_dialog" rather than calling show, and allows state
     * loss so the commit does not throw after the host has saved its state.
     */
    public void showDialog(FragmentManager fm) {
        fm.beginTransaction()
            .add(this, "congrats_dialog")
            .commitAllowingStateLoss();
    }

    private interface OnVisibleListener {
        void onVisible();
    }

    public interface OnCongratsEndListener {
        void onCongratsEnded();
    }
}
