/*
 * Shows a full-window dialog that the back key cannot close. The dialog gives the user a reason
 * built either from the Android OS name alone or from a configured reason plus the OS, and offers
 * an OK button and a "don't show again" checkbox. onCreateView inflates the layout and injects
 * dependencies, then binds views, derives colors and texts, and wires clicks. onResume sizes the
 * window and moves the card into centered constraints, animated once the fragment is visible if
 * the settings ask for it. Pressing OK stores the checkbox choice, optionally slides the card back
 * to its hidden constraints, then dismisses and reports the choice to the listener; if inflation
 * or injection fails, a fallback layout is shown and the fragment dismisses itself on resume.
 */
package com.jalvolin.bad_device.core.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;
import com.jalvolin.bad_device.di.BadDeviceComponent;
import com.jalvolin.record.R;
import com.jalvolin.record.core.util.CallRecCrashlytics;

import java.util.Arrays;

import javax.inject.Inject;

public final class SpeakerDialogFragment extends AppCompatDialogFragment {

    /**
     * Durations in milliseconds for the show and hide ChangeBounds transitions; WAITER_DELAY is
     * the polling interval used by waitVisibleFor.
     */
    private static final int APPEARING_TIME = 450;
    private static final int DISSAPEARING_TIME = 300;
    private static final int WAITER_DELAY = 30;

    private static final String TAG = SpeakerDialogFragment.class.getSimpleName();

    @Inject
    SpeakerViewSettings viewSettings;

    @Inject
    BadDeviceRepository repository;

    @Inject
    SpeakerDialogListener listener;

    @Inject
    TextUtils textUtils;

    private ConstraintLayout root;
    private CardView dialog;

    private TextView textOs;
    private TextView textMakeSure;

    private View checkBoxArea;
    private CheckBox checkBox;

    private TextView okBtn;

    /**
     * Top margin in pixels, read from R.dimen.marginTop, that applyHiddenContentSet gives the card
     * relative to top_before.
     */
    private int marginTopInHiddent;

    /**
     * reason1 and reason2 are the substrings highlighted inside reasonText; in the OS case only
     * reason1 is highlighted and reason2 stays empty.
     */
    private String reason1;
    private String reason2;
    private String reasonText;

    /**
     * Set when inflation or injection fails, so that onResume dismisses instead of touching views
     * that were never bound.
     */
    private boolean exit = false;

    /**
     * Guards onOkClicked so that repeated taps during the hide animation don't persist, dismiss or
     * notify a second time.
     */
    private boolean closing = false;

    private int colorPrimary;
    private int colorAccent;
    private int colorBackButtons;
    private int colorBlack;

    /**
     * The arguments are an empty Bundle; the fragment reads its settings from injected objects,
     * not from arguments.
     */
    public static SpeakerDialogFragment newInstance() {
        SpeakerDialogFragment fragment = new SpeakerDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Commits synchronously and allows state loss, so the dialog is added even after the host has
     * saved its state; it is tagged with the simple class name.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        fragmentManager
                .beginTransaction()
                .add(newInstance(), TAG)
                .commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses are swallowed, so the OK button is the only path that closes the dialog.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // dont exit
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature must be requested here, before the dialog's content view is set.
        Window window = getDialog().getWindow();

        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view;

        try {

            view = layoutInflater.inflate(R.layout.speaker_fmt_dialog, container, false);

            // Injection runs after inflation but inside the same try block, so a failure in either
            // one leads to the fallback path.
            BadDeviceComponent
                    .get()
                    .inject(this);

        } catch (OutOfMemoryError | RuntimeException exception) {

            CallRecCrashlytics.logException(exception);
            // Flags the fragment for dismissal in onResume; the placeholder layout returned below
            // has none of the views that bindViews expects.
            exit = true;

            return layoutInflater.inflate(
                    R.layout.bad_device_fmt_empty,
                    container,
                    false
            );
        }

        // Order matters here: views must be bound before initializeViews, and initializeResources
        // must fill in the colors and reason strings before they are applied and highlighted.
        bindViews(view);

        initializeResources(view.getContext());

        initializeViews(view.getContext());

        justifyAndHighlightTexts(view.getContext());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (exit) {

            // Injected fields may be null on this path, so nothing else is touched.
            dismissAllowingStateLoss();

        } else {

            // Window sizing and background are applied on every resume, before the card is moved.
            initializeDialog();

            // Animated mode waits until the fragment is visible, so the transition has laid-out
            // bounds to animate from; otherwise the centered constraints are applied at once.
            if (viewSettings.animate) {
                waitVisibleFor(this::onResumeAnimated);
            } else {
                applyVisibleContentSet();
            }

        }
    }

    private void initializeResources(Context context) {

        this.colorPrimary = viewSettings.primaryColor;
        // Lowers the alpha byte by 0x99 to get the ripple color, e.g. 0xFF2196F3 becomes
        // 0x662196F3, about 40% opacity.
        this.colorAccent = colorPrimary - 0x99000000;
        // Buttons get a transparent base, so only the ripple shows.
        this.colorBackButtons = context.getResources().getColor(android.R.color.transparent);

        this.colorBlack = context.getResources().getColor(R.color.bad_device_black87);

        this.marginTopInHiddent = (int) context
                .getResources()
                .getDimension(R.dimen.marginTop);

        // In the OS case the text names just the OS string. Otherwise the configured reason is
        // title-cased, e.g. "xYZ" becomes "Xyz", and formatted together with the OS. substring(0,
        // 1) requires a non-empty reason.
        if (viewSettings.osReason) {
            reason1 = textUtils.getAndroidOs();
            reason2 = "";
            reasonText = String.format(context.getResources().getString(R.string.speaker_your_os), reason1);

        } else {

            String reasonStart = viewSettings.reason.substring(0, 1).toUpperCase();
            String reasonEnd = viewSettings.reason.substring(1).toLowerCase();
            reason1 = reasonStart + reasonEnd;
            reason2 = textUtils.getAndroidOs();
            reasonText = String.format(context.getResources().getString(R.string.speaker_manufacturer), reason1, reason2);
        }
    }

    private void initializeViews(Context context) {

        okBtn.setOnClickListener(this::onOkClicked);
        checkBoxArea.setOnClickListener(this::onDoNowShowAgainClicked);

        textOs.setText(reasonText);
        textMakeSure.setText(context.getString(R.string.speaker_please_make));

        okBtn.setTextColor(colorPrimary);
        okBtn.setBackground(getBackground(colorBackButtons, colorAccent));

        checkBoxArea.setBackground(getBackground(colorBackButtons, colorAccent));
    }

    /**
     * On Lollipop and later this returns a ripple over the flat color, bounded by a rounded mask;
     * older versions get the flat color only, with no touch feedback.
     */
    private Drawable getBackground(@ColorInt int color, @ColorInt int rippleColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    getColorDrawableFromColor(color),
                    getRippleMask(rippleColor));

        } else {
            return new ColorDrawable(color);
        }
    }

    public ColorDrawable getColorDrawableFromColor(@ColorInt int color) {
        return new ColorDrawable(color);
    }

    private static Drawable getRippleMask(@ColorInt int color) {
        // The array holds eight values because RoundRectShape takes an x and a y radius for each
        // of the four corners; null inset and inner radii make the shape a solid rounded
        // rectangle.
        float[] outerRadii = new float[8];
        // corner radius of the ripple mask
        Arrays.fill(outerRadii, 3);

        RoundRectShape r = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    private void justifyAndHighlightTexts(Context context) {

        // The highlighted words mirror those that initializeResources puts into reasonText, so
        // both branches must stay in step with it.
        String[] reasons;
        if (viewSettings.osReason) {
            reasons = new String[]{reason1};
        } else {
            reasons = new String[]{reason1, reason2};
        }

        textUtils.justifyAndHighlight(textOs, colorBlack, reasons);
        // The second text is justified with no words highlighted.
        textUtils.justifyAndHighlight(textMakeSure, colorBlack);
    }

    /**
     * Every lookup assumes the speaker_fmt_dialog layout; this runs only after a successful
     * inflation.
     */
    private void bindViews(View view) {
        root = view.findViewById(R.id.root);
        dialog = view.findViewById(R.id.dialog);
        textOs = view.findViewById(R.id.text_os);
        textMakeSure = view.findViewById(R.id.text_make_sure);
        checkBox = view.findViewById(R.id.dont_show_again_check);
        checkBoxArea = view.findViewById(R.id.dont_show_again_area);
        okBtn = view.findViewById(R.id.ok_button);

    }

    private void initializeDialog() {

        Window window = getDialog().getWindow();

        if (window != null) {

            // A transparent window background lets the rounded CardView show over the dim, instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams lp = window.getAttributes();

            // dimAmount is written to the window's attributes object and takes effect when
            // initializeParentView passes those attributes to setAttributes.
            lp.dimAmount = 0.7f;

            initializeParentView(window);
        }
    }

    private void initializeParentView(Window window) {

        // Filling the whole window gives the root ConstraintLayout the full screen to move the
        // card between its hidden and centered positions.
        ViewGroup.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes((WindowManager.LayoutParams) lp);
    }

    /**
     * The transition begins on root before the constraints change, so ChangeBounds animates the
     * card from its current bounds to the centered ones, with a 1.5 overshoot over 450 ms.
     */
    private void onResumeAnimated() {
        TransitionSet transitionSet = new TransitionSet();
        ChangeBounds changeBounds = new ChangeBounds();
        transitionSet.setInterpolator(new OvershootInterpolator(1.5f));
        transitionSet.addTarget(dialog);
        transitionSet.setDuration(APPEARING_TIME);
        transitionSet.addTransition(changeBounds);

        TransitionManager.beginDelayedTransition(root, transitionSet);

        applyVisibleContentSet();
    }

    private void applyVisibleContentSet() {
        // Connecting the card's top and bottom to the parent with zero margins centers it
        // vertically.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);
        constraintSet.connect(
                R.id.dialog,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
        );
        constraintSet.connect(
                R.id.dialog,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
        );
        constraintSet.applyTo(root);
    }

    private void applyHiddenContentSet() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);

        // Clearing the bottom anchor lets the card hang from top_before alone, offset by
        // marginTopInHiddent.
        constraintSet.clear(R.id.dialog, ConstraintSet.BOTTOM);

        constraintSet.connect(
                R.id.dialog,
                ConstraintSet.TOP,
                R.id.top_before,
                ConstraintSet.TOP,
                marginTopInHiddent
        );

        constraintSet.applyTo(root);
    }

    /**
     * This polls every WAITER_DELAY (30 ms) until the fragment is visible, then waits one more 30
     * ms before calling the listener. It stops polling once the fragment is removed.
     */
    private void waitVisibleFor(final OnVisibleListener listener) {

        // The Handler is bound to the calling thread's looper, the main thread when called from
        // onResume, so every callback runs on the UI thread.
        final Handler waiter = new Handler();

        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {

                // If the fragment is not yet visible but still added, it polls again; once the
                // fragment is removed, the chain stops and the listener is never called.
                if (isVisible()) {
                    waiter.postDelayed(listener::onVisible, WAITER_DELAY);
                } else if (isAdded()) {
                    waiter.postDelayed(this, WAITER_DELAY);
                }

            }
        }, WAITER_DELAY);
    }

    /**
     * The whole row acts as the checkbox's touch target by toggling it.
     */
    private void onDoNowShowAgainClicked(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void onOkClicked(View view) {

        if (closing) {
            return;
        }
        closing = true;

        // The choice is read and persisted before any animation, so it is stored even while the
        // dismissal is still delayed.
        final boolean dontShowAgain = checkBox.isChecked();

        if (dontShowAgain) {
            repository.setSpeakerNowShowAgain();
        }

        // The callback dismisses first and then reports to the injected field this.listener, which
        // the local variable named listener shadows.
        final OnDestroyListener listener = () -> {
            super.dismissAllowingStateLoss();

            this.listener.dialogSpeakerClosed(dontShowAgain);
        };

        if (viewSettings.animate) {
            onDestroyAnimated(listener);

        } else {
            listener.onDestroy();
        }
    }

    /**
     * Runs the hide transition and calls the destroy callback when the transition ends or is
     * cancelled, so the dialog is dismissed either way.
     */
    private void onDestroyAnimated(final OnDestroyListener onDestroyListener) {

        TransitionSet transitionSet = new TransitionSet();
        ChangeBounds changeBounds = new ChangeBounds();
        transitionSet.setInterpolator(new AnticipateInterpolator(1.4f));
        transitionSet.addTarget(dialog);
        transitionSet.setDuration(DISSAPEARING_TIME);
        transitionSet.addTransition(changeBounds);

        transitionSet.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {

                if (onDestroyListener != null) {
                    onDestroyListener.onDestroy();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

                if (onDestroyListener != null) {
                    onDestroyListener.onDestroy();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        // As when showing, the transition begins before the hidden constraints are applied, so
        // ChangeBounds animates toward them with a 1.4 anticipate over 300 ms.
        TransitionManager.beginDelayedTransition(root, transitionSet);

        applyHiddenContentSet();

    }

    /**
     * Callbacks passed as method references or lambdas to waitVisibleFor and onDestroyAnimated.
     */
    private interface OnVisibleListener {
        void onVisible();
    }

    private interface OnDestroyListener {
        void onDestroy();
    }
}
