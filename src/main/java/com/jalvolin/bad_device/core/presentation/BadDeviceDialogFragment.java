/*
 * Shows a full-screen dialog card whose texts are filled in with the capitalized manufacturer
 * name, with a don't-show-again toggle and an OK button. onCreateView inflates the layout, injects
 * dependencies, binds views and applies colors and text styling. onResume sizes the window and
 * moves the card to its visible constraints, sliding it in once the fragment is visible when
 * animation is on. Pressing OK saves the don't-show-again choice if checked, slides the card to
 * its hidden constraints when animating, then dismisses and reports the choice to the listener. If
 * inflation or injection fails, an empty layout is shown and onResume dismisses at once.
 */
package com.jalvolin.bad_device.core.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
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
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.di.BadDeviceComponent;
import com.jalvolin.record.R;
import com.jalvolin.record.core.util.CallRecCrashlytics;

import java.util.Arrays;

import javax.inject.Inject;

public final class BadDeviceDialogFragment extends AppCompatDialogFragment {

    private static final String TAG = BadDeviceDialogFragment.class.getSimpleName();
    /**
     * Milliseconds between visibility polls in waitVisibleFor, and the extra delay before the
     * entry animation starts.
     */
    private static final int WAITER_DELAY = 30;
    /**
     * Slide-in and slide-out durations in milliseconds for the card's ChangeBounds transitions.
     */
    private static final int APPEARING_TIME = 450;
    private static final int DISSAPEARING_TIME = 300;

    /**
     * These four fields are filled by BadDeviceComponent injection in onCreateView; they stay
     * unset if that fails, which is why onResume checks exit before reading viewSettings.
     */
    @Inject
    BadDeviceDialogListener listener;
    @Inject
    BadDeviceRepository repository;
    @Inject
    TextUtils textUtils;
    @Inject
    BadDeviceViewSettings viewSettings;

    private CardView dialog;
    private CheckBox checkBox;
    private View checkBoxArea;
    private ImageView iconView;
    private ConstraintLayout root;
    private TextView subtitle;
    private FrameLayout topBackground;
    private TextView okBtn;
    private TextView textRestrictions;
    private TextView textTestCall;
    private TextView textTeamWorking;

    /**
     * Resolved once in initializeResources from viewSettings and app resources, before
     * initializeViews reads them.
     */
    private int colorPrimary;
    private int colorAccent;
    private int colorPressed;
    private int colorBlack;
    private int colorGray;
    private int colorBackButtons;
    /**
     * Offset in pixels from R.id.top_before at which the card rests while hidden.
     */
    private int marginTopInHiddent;
    private String manufacturer;

    /**
     * Set when onCreateView fell back to the empty layout; onResume then dismisses without
     * touching the unbound views or unset settings.
     */
    private boolean exit = false;

    /**
     * Set on the first OK click so repeat taps during the closing animation don't save or notify
     * twice.
     */
    private boolean closing = false;

    /**
     * Detaches the card's bottom and pins its top to R.id.top_before plus marginTopInHiddent; run
     * inside beginDelayedTransition, ChangeBounds animates the card to that spot.
     */
    private void applyHiddenContentSet() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);
        constraintSet.clear(R.id.dialog, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.dialog, ConstraintSet.TOP, R.id.top_before, ConstraintSet.TOP, marginTopInHiddent);
        constraintSet.applyTo(root);
    }

    /**
     * Pins the card's top and bottom to the parent's so it sits between them; called directly, the
     * move happens with no animation.
     */
    private void applyVisibleContentSet() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);
        constraintSet.connect(R.id.dialog, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(R.id.dialog, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.applyTo(root);
    }

    /**
     * Must run before every other initializer, since they all read these fields.
     */
    private void bindViews(View view) {
        root = view.findViewById(R.id.root);
        dialog = view.findViewById(R.id.dialog);
        topBackground = view.findViewById(R.id.top_back);
        iconView = view.findViewById(R.id.icon_view);
        subtitle = view.findViewById(R.id.text_os);
        textRestrictions = view.findViewById(R.id.text_vendors);
        textTestCall = view.findViewById(R.id.text_test_call);
        textTeamWorking = view.findViewById(R.id.text_make_sure);
        checkBox = view.findViewById(R.id.dont_show_again_check);
        okBtn = view.findViewById(R.id.ok_button);
        checkBoxArea = view.findViewById(R.id.dont_show_again_area);
    }

    /**
     * On API 21 and up, a ripple in rippleColor over a flat backgroundColor, clipped by a rounded
     * mask; below that, only the flat color with no press feedback.
     */
    private Drawable getBackground(int backgroundColor, int rippleColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    getColorDrawableFromColor(backgroundColor),
                    getRippleMask(rippleColor));
        } else {
            return new ColorDrawable(backgroundColor);
        }
    }

    public ColorDrawable getColorDrawableFromColor(@ColorInt int color) {
        return new ColorDrawable(color);
    }

    /**
     * The eight radii are an x and y radius for each of the four corners, here all 3 pixels.
     */
    private static Drawable getRippleMask(int color) {
        float[] outerRadii = new float[8];
        Arrays.fill(outerRadii, 3);
        RoundRectShape r = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Clears the window background so only the card shows, dimmed 0.7 behind it; the dim value is
     * written into the attributes object and takes effect when initializeParentView calls
     * setAttributes.
     */
    private void initializeDialog() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().dimAmount = 0.7f;
            initializeParentView(window);
        }
    }

    /**
     * Makes the window match its parent in both directions so the root ConstraintLayout has room
     * to move the card between its hidden and visible positions.
     */
    private void initializeParentView(Window window) {
        ViewGroup.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) params);
    }

    private void initializeResources(Context context) {
        colorPrimary = viewSettings.primaryColor;
        // Subtracting from the alpha byte leaves RGB unchanged: an opaque 0xFF2196F3 becomes
        // 0x662196F3, the same color at alpha 0x66, used as the ripple on the transparent buttons.
        colorAccent = colorPrimary - 0x99000000;
        colorPressed = viewSettings.pressedColor;
        colorBackButtons = context.getResources().getColor(android.R.color.transparent);
        colorBlack = context.getResources().getColor(R.color.bad_device_black87);
        colorGray = context.getResources().getColor(R.color.bad_device_black60);
        // getDimension returns pixels as a float; the cast truncates, so 24.6 becomes 24.
        marginTopInHiddent = (int) context.getResources().getDimension(R.dimen.marginTop);
        // Uppercases the first letter and lowercases the rest, so "sAMSUNG" gives "Samsung"; the
        // name must be non-empty, since substring(0, 1) throws on an empty string.
        manufacturer = viewSettings.manufacturer.substring(0, 1).toUpperCase() + viewSettings.manufacturer.substring(1).toLowerCase();
    }

    /**
     * Needs initializeResources first, as it uses manufacturer and the resolved colors.
     */
    private void initializeViews(Context context) {
        okBtn.setOnClickListener(this::onOkClicked);
        checkBoxArea.setOnClickListener(this::onDoNowShowAgainClicked);
        iconView.setImageDrawable(viewSettings.topIcon);
        // The manufacturer name is formatted into both string resources before TextUtils styles
        // them.
        subtitle.setText(String.format(context.getString(R.string.bad_device_we_noticed), manufacturer));
        textRestrictions.setText(String.format(context.getString(R.string.bad_device_vendors), manufacturer));

        okBtn.setTextColor(colorPrimary);
        topBackground.setBackground(getBackground(colorPrimary, colorPressed));
        // The OK button and checkbox area stay transparent and show only the translucent accent
        // ripple when pressed.
        okBtn.setBackground(getBackground(colorBackButtons, colorAccent));
        checkBoxArea.setBackground(getBackground(colorBackButtons, colorAccent));
    }

    /**
     * Runs after initializeViews so TextUtils works on the already formatted subtitle and
     * restriction texts.
     */
    private void justifyAndHighlightTexts(Context context) {
        textUtils.highlightText(subtitle, manufacturer, colorBlack);

        String span2 = context.getString(R.string.bad_device_vendors_span2);
        textUtils.justifyAndHighlight(textRestrictions, colorBlack, manufacturer, span2);

        String span1 = context.getString(R.string.bad_device_test_call_span1);
        String span2TestCall = context.getString(R.string.bad_device_test_call_span2);
        textUtils.justifyAndHighlight(textTestCall, colorBlack, span1, span2TestCall);

        textUtils.justifyAndHighlight(textTeamWorking, colorBlack);
    }

    /**
     * The arguments bundle is empty; the dialog reads all its settings from injection instead.
     */
    public static BadDeviceDialogFragment newInstance() {
        BadDeviceDialogFragment fragment = new BadDeviceDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Slides the card to its hidden constraints; onDestroyListener runs on both end and cancel, so
     * dismissal still happens if the transition is interrupted.
     */
    private void onDestroyAnimated(OnDestroyListener onDestroyListener) {
        TransitionSet transitionSet = new TransitionSet();
        ChangeBounds transition = new ChangeBounds();

        // AnticipateInterpolator(1.4f) pulls the card slightly back before it moves out.
        transitionSet.setInterpolator(new AnticipateInterpolator(1.4f));
        transitionSet.addTarget(dialog);
        transitionSet.setDuration(DISSAPEARING_TIME);
        transitionSet.addTransition(transition);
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
                // ignore
            }

            @Override
            public void onTransitionResume(Transition transition) {
                // ignore
            }
        });
        // beginDelayedTransition must come before the constraint change so ChangeBounds captures
        // the start and end bounds.
        TransitionManager.beginDelayedTransition(root, transitionSet);
        applyHiddenContentSet();
    }

    /**
     * A click anywhere in the area toggles the checkbox, so the label works as a hit target too.
     */
    private void onDoNowShowAgainClicked(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * The choice is saved right away, before any animation, while the listener hears it only after
     * the dialog is dismissed.
     */
    private void onOkClicked(View view) {
        if (closing) {
            return;
        }
        closing = true;
        boolean dontShowAgain = checkBox.isChecked();
        if (dontShowAgain) {
            repository.setBadDevNowShowAgain();
        }

        // Dismisses first, then passes the checkbox state to the listener;
        // dismissAllowingStateLoss lets this run even after the activity saved its state.
        OnDestroyListener onDestroyListener = () -> {
            super.dismissAllowingStateLoss();
            listener.dialogBadDevClosed(dontShowAgain);
        };

        if (viewSettings.animate) {
            onDestroyAnimated(onDestroyListener);
        } else {
            onDestroyListener.onDestroy();
        }
    }

    /**
     * OvershootInterpolator(1.5f) lets the card pass its resting spot and settle back.
     */
    private void onResumeAnimated() {
        TransitionSet transitionSet = new TransitionSet();
        ChangeBounds transition = new ChangeBounds();

        transitionSet.setInterpolator(new OvershootInterpolator(1.5f));
        transitionSet.addTarget(dialog);
        transitionSet.setDuration(APPEARING_TIME);
        transitionSet.addTransition(transition);
        TransitionManager.beginDelayedTransition(root, transitionSet);
        applyVisibleContentSet();
    }

    /**
     * Adds the fragment synchronously under TAG; the state-loss commit doesn't throw if the
     * activity has already saved its state.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        fragmentManager
                .beginTransaction()
                .add(newInstance(), TAG)
                .commitNowAllowingStateLoss();
    }

    /**
     * Polls every 30ms until the fragment is visible, then waits one more 30ms tick before calling
     * the listener. The polling stops once the fragment is removed.
     */
    private void waitVisibleFor(OnVisibleListener onVisibleListener) {
        // new Handler() binds to the calling thread's Looper; called from onResume, that is the
        // main thread.
        Handler waiter = new Handler();
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    waiter.postDelayed(onVisibleListener::onVisible, WAITER_DELAY);
                } else if (isAdded()) {
                    waiter.postDelayed(this, WAITER_DELAY);
                }
            }
        }, WAITER_DELAY);
    }

    /**
     * Returns a dialog whose back press does nothing, so OK is the only in-dialog way to close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        class AppCompatDialogNoBack extends AppCompatDialog {
            AppCompatDialogNoBack(Context context, int theme) {
                super(context, theme);
            }

            @Override
            public void onBackPressed() {
                // Do nothing
            }
        }
        return new AppCompatDialogNoBack(getContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which happens after
        // onCreateView returns.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view;
        // Injection sits in the same try, so a failure in either one sets exit and may leave the
        // injected fields null.
        try {
            view = inflater.inflate(R.layout.bad_device_fmt_dialog, container, false);
            BadDeviceComponent.get().inject(this);
        } catch (OutOfMemoryError | RuntimeException e) {
            CallRecCrashlytics.logException(e);
            exit = true;
            // The fallback layout is returned without binding, so the view fields stay null until
            // onResume dismisses.
            return inflater.inflate(R.layout.bad_device_fmt_empty, container, false);
        }

        // Order matters: views, then resources, then view setup, then text styling, each using
        // what the step before set.
        bindViews(view);
        initializeResources(view.getContext());
        initializeViews(view.getContext());
        justifyAndHighlightTexts(view.getContext());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns before initializeDialog, so the fallback never resizes the window or reads
        // viewSettings.
        if (exit) {
            dismissAllowingStateLoss();
            return;
        }

        initializeDialog();
        // With animation, the card starts from the layout's own constraints and slides in once
        // visible; without it, it jumps straight to the visible constraints.
        if (viewSettings.animate) {
            waitVisibleFor(this::onResumeAnimated);
        } else {
            applyVisibleContentSet();
        }
    }

    /**
     * Run once the card has left, from a transition end or cancel, or directly when animation is
     * off.
     */
    private interface OnDestroyListener {

        void onDestroy();
    }

    /**
     * Run by waitVisibleFor after the fragment reports itself visible.
     */
    private interface OnVisibleListener {

        void onVisible();
    }
}
