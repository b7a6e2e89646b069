/*
 * Shows a confirmation dialog built from an injected ColorPalette model. H0 inflates the layout
 * and triggers injection, then fills views, colors and highlighted text; if either throws, it
 * returns a compat layout and sets inflateFailed. Y0 then either calls f2() or styles the window,
 * and for animated models waits for u0() before animating the card into place. The confirm button
 * may call presenter.rememberChoice, runs the reverse animation when animated, then calls f2() and
 * reports the checkbox state to analytics.
 */
package app.confirm;

import palette.ColorPalette;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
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

import androidx.appcompat.app.p_2;
import androidx.appcompat.app.q_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.c_2;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;
import androidx.transition.b_2;
import androidx.transition.j_2;
import androidx.transition.k_2;

import injection.Injector;

import resources.ColorRes;
import resources.DimenRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import reporting.CrashReporter;

import java.util.Arrays;

import formatting.TextFormatter;
import presentation.ConfirmPresenter;
import tracking.AnalyticsTracker;

public final class ConfirmDialogFragment extends q_2 {

    private static final String FRAGMENT_TAG = "e";

    private ConstraintLayout rootLayout;
    private CardView cardView;
    private FrameLayout backgroundLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView detailView;
    private TextView footerView;
    private CheckBox checkBox;
    private View checkboxRow;
    private TextView confirmButton;

    private int accentColor, accentTint, rippleColor, transparentColor, textColor, cornerDimen;
    private int marginDimen;
    private String displayName;
    /**
     * Set only in H0's catch; Y0 reads it to call f2() instead of styling a dialog whose fields
     * and model were never bound.
     */
    private boolean inflateFailed = false;

    /**
     * Package-private so the static setters in ConfirmDialogFragmentInjector can write them; H0
     * reads model and textFormatter as soon as inject returns.
     */
    AnalyticsTracker analytics;
    ColorPalette model;
    ConfirmPresenter presenter;
    TextFormatter textFormatter;

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before any layout is inflated, since Android only
        // accepts requestFeature before content is added.
        if (h2().getWindow() != null) {
            h2().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view;
        // Inflation and injection share one try, so if either fails the compat layout is returned
        // unbound, as the view fields and model may still be null.
        try {
            view = inflater.inflate(LayoutRes.c_dialog_confirm, container, false);
            Injector.getInstance().inject(this);
        } catch (OutOfMemoryError | RuntimeException e) {
            CrashReporter.report(e);
            inflateFailed = true;
            return inflater.inflate(LayoutRes.c_dialog_confirm_compat, container, false);
        }

        // Order matters: views are looked up first, loadColors derives the colors and displayName
        // from model, bindContent uses both, and bindTextFormatting needs displayName.
        bindViews(view);
        loadColors(view.getContext());
        bindContent(view.getContext());
        bindTextFormatting(view.getContext());

        return view;
    }

    @Override
    public Dialog j2(Bundle savedInstanceState) {
        return new p_2(u(), i2()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
    }

    @Override
    public void Y0() {
        super.Y0();
        // Returning early skips styleWindow and the transition, which would read model and
        // rootLayout that were never set.
        if (inflateFailed) {
            f2();
            return;
        }
        styleWindow();
        // Animated models get the card moved to the default constraints through a transition once
        // u0() holds; others get the same constraints at once.
        if (model.animated) {
            postWhenReady(this::runEnterTransition);
        } else {
            applyDefaultConstraints();
        }
    }

    // Re-checks every 30 ms until u0() holds, then runs the callback.
    private void postWhenReady(ReadyCallback ready) {
        // The Handler binds to the calling thread's Looper, so checks and callback run there. The
        // first check comes 30 ms after the call and a passing check adds 30 ms more, so if u0()
        // already holds the callback runs about 60 ms after posting; while it is false the
        // runnable re-posts itself with no limit.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (u0()) {
                    handler.postDelayed(ready::invoke, 30L);
                } else {
                    handler.postDelayed(this, 30L);
                }
            }
        }, 30L);
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(IdRes.c_view_root);
        cardView = view.findViewById(IdRes.c_view_card);
        backgroundLayout = view.findViewById(IdRes.c_view_background);
        iconView = view.findViewById(IdRes.c_view_icon);
        titleView = view.findViewById(IdRes.c_view_title);
        messageView = view.findViewById(IdRes.c_view_message);
        detailView = view.findViewById(IdRes.c_view_detail);
        footerView = view.findViewById(IdRes.c_view_footer);
        checkBox = view.findViewById(IdRes.c_view_checkbox);
        checkboxRow = view.findViewById(IdRes.c_view_checkbox_container);
        confirmButton = view.findViewById(IdRes.c_view_button_continue);
    }

    private void loadColors(Context context) {
        accentColor = model.accentColor;
        // pressed-state color derived from the accent color
        rippleColor = accentColor - 0x99000000;
        accentTint = model.tintColor;
        transparentColor = context.getResources().getColor(android.R.color.transparent);
        textColor = context.getResources().getColor(ColorRes.c_white);
        cornerDimen = context.getResources().getColor(ColorRes.c_color_corner_radius);
        marginDimen = (int) context.getResources().getDimension(DimenRes.c_dialog_corner_margin_horizontal);
        // "AMBER" or "amber" both become "Amber"; an empty name makes substring(0, 1) throw, and
        // this runs outside H0's try.
        displayName = model.name.substring(0, 1).toUpperCase() + model.name.substring(1).toLowerCase();
    }

    private void bindContent(Context context) {
        confirmButton.setOnClickListener(this::onConfirmClick);
        checkboxRow.setOnClickListener(this::toggleCheckbox);

        iconView.setImageDrawable(model.icon);
        // Both strings are format strings filled with displayName.
        titleView.setText(String.format(context.getString(StringRes.c_dialog_title), displayName));
        messageView.setText(String.format(context.getString(StringRes.c_dialog_warning), displayName));

        confirmButton.setTextColor(accentColor);
        // backgroundLayout shows the accent with accentTint as its ripple; the button and checkbox
        // row stay transparent and ripple in rippleColor.
        backgroundLayout.setBackground(createRippleBackground(accentColor, accentTint));
        confirmButton.setBackground(createRippleBackground(transparentColor, rippleColor));
        checkboxRow.setBackground(createRippleBackground(transparentColor, rippleColor));
    }

    private void bindTextFormatting(Context context) {
        // Each call passes textColor with the strings given for that view; the footer call passes
        // no strings.
        textFormatter.highlight(titleView, displayName, textColor);
        textFormatter.highlightAll(messageView, textColor, displayName, context.getString(StringRes.c_dialog_warning_short));
        textFormatter.highlightAll(detailView, textColor,
                context.getString(StringRes.c_dialog_detail),
                context.getString(StringRes.c_dialog_expiry_period)
        );
        textFormatter.highlightAll(footerView, textColor);
    }

    private void finishWithResult(boolean result) {
        // Reached only through the DismissCallback lambda in onConfirmClick; result is the
        // checkbox state read at click time.
        f2();
        analytics.trackDismiss(result);
    }

    public static ConfirmDialogFragment newInstance() {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.L1(new Bundle());
        return fragment;
    }

    private void runEnterTransition() {
        // Same steps as runExitTransition but with an OvershootInterpolator of 1.5, 450L and no
        // listener; j_2.a gets rootLayout and the set before applyDefaultConstraints changes the
        // card.
        k_2 set = new k_2();
        b_2 changeBounds = new b_2();
        set.c0(new OvershootInterpolator(1.5f));
        set.b(cardView);
        set.a0(450L);
        set.k0(changeBounds);
        j_2.a(rootLayout, set);
        applyDefaultConstraints();
    }

    private void styleWindow() {
        Window window = h2().getWindow();
        if (window != null) {
            // dimAmount is written into the attributes object that makeFullScreen then pushes with
            // setAttributes.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().dimAmount = 0.7f;
            makeFullScreen(window);
        }
    }

    private void makeFullScreen(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void runExitTransition(DismissCallback exitCallback) {
        k_2 set = new k_2();
        b_2 changeBounds = new b_2();
        set.c0(new AnticipateInterpolator(1.4f));
        set.b(cardView);
        set.a0(300L);
        set.k0(changeBounds);
        // Only c and d run the callback, each guarded against null; the other three listener
        // methods do nothing.
        set.a(new Transition.g_2() {
            @Override public void a(Transition transition) {}
            @Override public void b(Transition transition) {}
            @Override public void c(Transition transition) {
                if (exitCallback != null) exitCallback.onDestroy();
            }
            @Override public void d(Transition transition) {
                if (exitCallback != null) exitCallback.onDestroy();
            }
            @Override public void e(Transition transition) {}
        });
        j_2.a(rootLayout, set);
        applyExitConstraints();
    }

    private void toggleCheckbox(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void onConfirmClick(View view) {
        // Read once: the same value decides rememberChoice and is captured by the lambda for
        // analytics, so toggling during the exit animation cannot change it.
        boolean rememberChoice = checkBox.isChecked();
        if (rememberChoice) presenter.rememberChoice();

        DismissCallback dismissCallback = () -> finishWithResult(rememberChoice);
        if (model.animated) {
            runExitTransition(dismissCallback);
        } else {
            dismissCallback.onDestroy();
        }
    }

    private Drawable createRippleBackground(int backgroundColor, int rippleColor) {
        // The ripple uses the rippleColor parameter, which shadows the field; the content layer is
        // a flat backgroundColor and the mask is the rounded shape, confining the ripple to it.
        return new RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                createColorDrawable(backgroundColor),
                createRoundedColorDrawable(rippleColor)
        );
    }

    private static Drawable createRoundedColorDrawable(int color) {
        // Eight radii give an x and y value for each of the four corners, all 3 px; null inset and
        // inner radii make a solid shape.
        float[] radii = new float[8];
        Arrays.fill(radii, 3f);
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(radii, null, null));
        shape.getPaint().setColor(color);
        return shape;
    }

    public ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    private void applyExitConstraints() {
        c_2 set = new c_2();
        set.p(rootLayout);
        // Only entries for c_view_card change: n takes 4 and s links 3 to c_view_anchor's 3 with
        // marginDimen, where applyDefaultConstraints passes 0 as the target for both.
        set.n(IdRes.c_view_card, 4);
        set.s(IdRes.c_view_card, 3, IdRes.c_view_anchor, 3, marginDimen);
        set.i(rootLayout);
    }

    private void applyDefaultConstraints() {
        c_2 set = new c_2();
        set.p(rootLayout);
        set.s(IdRes.c_view_card, 4, 0, 4, 0);
        set.s(IdRes.c_view_card, 3, 0, 3, 0);
        set.i(rootLayout);
    }

    public static void show(FragmentManager manager) {
        // Each call creates a fresh instance and passes it with FRAGMENT_TAG; nothing checks for
        // an existing one.
        manager.p().e(newInstance(), FRAGMENT_TAG).k();
    }

    private interface ReadyCallback { void invoke(); }
    /**
     * Its only implementation is the lambda in onConfirmClick that calls finishWithResult.
     */
    private interface DismissCallback { void onDestroy(); }
}
