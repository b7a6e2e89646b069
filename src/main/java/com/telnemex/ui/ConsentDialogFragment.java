/*
 * Shows a three-button consent dialog with the app's name and icon, plus a sentence whose tail
 * opens the ad providers list. Callers configure it through chained setters for the listeners, the
 * provider count and the button order before adding it. onCreateView then finds the views, fills
 * the title, builds the linked text and maps each ordered button type to its label and listener,
 * hiding any slot that has no listener. A button click runs its listener and then dismisses; back
 * dismisses without calling any listener.
 */
package com.telnemex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.ads.R;
import app.consent.AdConsent;

import java.util.ArrayList;
import java.util.List;

/**
 * Main consent dialog
 */
public class ConsentDialogFragment extends AppCompatDialogFragment {

    /**
     * Button type codes accepted by setOrder; getButtonListener and getButtonText map each code to
     * its listener and label.
     */
    public static final int PERSONALIZED = 1;
    public static final int NON_PERSONALIZED = 2;
    public static final int PAY = 3;

    private TextView appTitleView;
    private ImageView appIconView;
    private TextView secondLine;

    /**
     * Held only in fields set by the chained setters, so they must be assigned before the views
     * are built; a null listener hides its button.
     */
    private OnButtonClickListener personalizedListener;
    private OnButtonClickListener nonPersonalizedListener;
    private OnButtonClickListener payButtonListener;

    private TextView firstBtn;
    private TextView secondBtn;
    private TextView thirdBtn;

    /**
     * Null until setOrder is called, in which case initializeButtons falls back to personalized,
     * non-personalized, pay.
     */
    private List<Integer> btnsOrder;

    /**
     * Stored as text because it is passed straight into the learn-how format string; it stays null
     * if setProvidersNumber is never called.
     */
    private String providersNumber;

    private String appTitle;

    /* VIEW METHODS */

    private void findViews(View root) {
        appTitleView = root.findViewById(R.id.title);
        appIconView = root.findViewById(R.id.logo);
        secondLine = root.findViewById(R.id.text_second);
        firstBtn = root.findViewById(R.id.first_button);
        secondBtn = root.findViewById(R.id.second_button);
        thirdBtn = root.findViewById(R.id.third_button);
    }

    /**
     * Any unknown type yields null, which initializeButtons treats as a button to hide.
     */
    private OnButtonClickListener getButtonListener(int buttonType) {
        switch (buttonType) {
            case PERSONALIZED:
                return personalizedListener;
            case NON_PERSONALIZED:
                return nonPersonalizedListener;
            case PAY:
                return payButtonListener;
            default:
                return null;
        }
    }

    private int getButtonText(int buttonType) {
        switch (buttonType) {
            case PERSONALIZED:
                return R.string.rennetec_ok_btn;
            case NON_PERSONALIZED:
                return R.string.rennetec_no_btn;
            case PAY:
                return R.string.rennetec_pay_btn;
            default:
                return -1;
        }
    }

    private List<Integer> getDefaultBtnsOrder() {
        List<Integer> btnOrder = new ArrayList<>();
        btnOrder.add(PERSONALIZED);
        btnOrder.add(NON_PERSONALIZED);
        btnOrder.add(PAY);
        return btnOrder;
    }

    private void initializeAppInfo(Context context) {
        // Uses the application context for name and icon lookup, and sets appTitle, which
        // initializeTexts formats into both sentences.
        context = context.getApplicationContext();
        appTitle = DialogUtils.getApplicationName(context);
        appTitleView.setText(appTitle);
        appIconView.setImageBitmap(DialogUtils.getApplicationIcon(context));
    }

    private void initializeButtons() {
        if (btnsOrder == null) {
            btnsOrder = getDefaultBtnsOrder();
        }
        // Only indices 0 to 2 are read, one per button slot, so the order needs at least three
        // entries.
        final Integer[] buttonsOrder = new Integer[btnsOrder.size()];
        btnsOrder.toArray(buttonsOrder);

        firstBtn.setText(getButtonText(buttonsOrder[0]));
        final OnButtonClickListener firstListener = getButtonListener(buttonsOrder[0]);
        // The listener runs before dismiss, so the controller saves the status and notifies its
        // own dialog listener while the fragment is still attached.
        if (firstListener != null) {
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstListener.onClick();
                    dismiss();
                }
            });
        } else {
            firstBtn.setVisibility(View.GONE);
        }

        secondBtn.setText(getButtonText(buttonsOrder[1]));
        final OnButtonClickListener secondListener = getButtonListener(buttonsOrder[1]);
        if (secondListener != null) {
            secondBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondListener.onClick();
                    dismiss();
                }
            });
        } else {
            secondBtn.setVisibility(View.GONE);
        }

        thirdBtn.setText(getButtonText(buttonsOrder[2]));
        final OnButtonClickListener thirdListener = getButtonListener(buttonsOrder[2]);
        if (thirdListener != null) {
            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdListener.onClick();
                    dismiss();
                }
            });
        } else {
            thirdBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A custom dialog subclass is used only to route back presses to the fragment's dismiss.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back closes the dialog and records no choice.
                ConsentDialogFragment.this.dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fmt_consent_dialog, container, false);
        findViews(root);

        // Order matters: findViews assigns the views the next calls write to, and
        // initializeAppInfo must set appTitle before initializeTexts uses it.
        initializeAppInfo(root.getContext());
        initializeTexts(root.getContext());
        initializeButtons();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window attributes are set on every resume, once the dialog and its window exist.
        initializeDialog();
    }

    private void initializeDialog() {
        final Window window = getDialog().getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fills the screen and dims what lies behind it to 70 percent; the transparent
            // background leaves only the inflated layout's own background visible.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.70f;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    private Spannable initializeProvidersLink(String allText, int beginIndex, int endIndex, final Context context) {
        Spannable linkedText = new SpannableString(allText);
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the link asks AdConsent.requireInstance() to show the providers dialog
                // on this fragment's FragmentManager.
                AdConsent.requireInstance().showProvidersDialog(getFragmentManager());
            }
        }, beginIndex, endIndex, 0);

        // Colors the same range as the click span so that the linked part stands out.
        linkedText.setSpan(new ForegroundColorSpan(
                context.getResources().getColor(R.color.rennetec_primaryColor)),
                beginIndex, endIndex, 0);

        return linkedText;
    }

    private void initializeTexts(Context context) {
        String firstAppText = String.format(context.getString(R.string.rennetec_second_line_text), appTitle);
        String secondAppText = String.format(context.getString(R.string.rennetec_learn_how_line_text), appTitle, providersNumber);
        String allText = firstAppText + " " + secondAppText;
        // The link covers the whole second sentence. For example, if the first sentence has 40
        // characters and the second has 30, allText is 71 long, and the span runs from 41 to 71,
        // which skips the joining space.
        int beginIndex = firstAppText.length() + 1;
        int endIndex = allText.length();
        Spannable linkedHelper = initializeProvidersLink(allText, beginIndex, endIndex, context);
        secondLine.setText(linkedHelper);
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // hides the tap flash.
        secondLine.setMovementMethod(LinkMovementMethod.getInstance());
        secondLine.setHighlightColor(Color.TRANSPARENT);
    }

    /* EXTERNAL METHODS */

    public static ConsentDialogFragment newInstance() {
        ConsentDialogFragment fragment = new ConsentDialogFragment();
        // The arguments are empty; all configuration arrives through the setters below.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ConsentDialogFragment setNonPersonalizedButtonListener(OnButtonClickListener nonPersonalizedListener) {
        this.nonPersonalizedListener = nonPersonalizedListener;
        return this;
    }

    public ConsentDialogFragment setOrder(int first, int second, int third) {
        // A new list replaces any earlier order, and initializeButtons reads it when the view is
        // created.
        btnsOrder = new ArrayList<>();
        btnsOrder.add(first);
        btnsOrder.add(second);
        btnsOrder.add(third);
        if (btnsOrder.size() != 3) {
            throw new RuntimeException("Invalid order's size");
        }
        return this;
    }

    public ConsentDialogFragment setPayButtonListener(OnButtonClickListener payButtonListener) {
        this.payButtonListener = payButtonListener;
        return this;
    }

    public ConsentDialogFragment setPersonalizedButtonListener(OnButtonClickListener personalizedListener) {
        this.personalizedListener = personalizedListener;
        return this;
    }

    public ConsentDialogFragment setProvidersNumber(int adProvidersNumber) {
        // Converted to a string once here so that initializeTexts can format it directly.
        providersNumber = String.valueOf(adProvidersNumber);
        return this;
    }

    public interface OnButtonClickListener {

        /**
         * Performs when button clicked
         */
        void onClick();
    }
}
