/*
 * Full-screen consent dialog that shows the app's name and icon, a text ending in a link to the
 * providers dialog, and three buttons. Before the dialog is shown, the caller sets it up through
 * chained setters: the personalized, non-personalized and pay listeners, the provider count, and
 * the button order. onCreateView wires each button from the order list and its listener, and
 * onResume sizes the window. A button click runs its listener and then dismisses the dialog.
 */
package com.rennetec.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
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

import com.rennetec.RenneTec;
import com.rennetec.R;

import java.util.ArrayList;
import java.util.List;

public class ConsentDialogFragment extends AppCompatDialogFragment {

    private ImageView appIconView;
    private TextView appTitleView, secondLine, firstBtn, secondBtn, thirdBtn;

    private OnButtonClickListener nonPersonalizedListener;
    private OnButtonClickListener personalizedListener;
    private OnButtonClickListener payButtonListener;

    /**
     * Kept as a string because it is only formatted into the link text.
     */
    private String providersNumber;
    private String appTitle;

    /**
     * Button codes used by setOrder and by the text and listener lookups.
     */
    public static final int PERSONALIZED = 1;
    public static final int NON_PERSONALIZED = 2;
    public static final int PAY = 3;
    /**
     * Null until setOrder runs; initializeButtons then falls back to the default order.
     */
    private List<Integer> btnsOrder;

    public static ConsentDialogFragment newInstance() {

        Bundle args = new Bundle();

        ConsentDialogFragment fragment = new ConsentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews must run first, and initializeAppInfo must run before initializeTexts, because
        // the texts are formatted with appTitle.
        View root = inflater.inflate(R.layout.fmt_consent_dialog, container, false);
        findViews(root);
        initializeAppInfo(root.getContext());
        initializeTexts(root.getContext());
        initializeButtons();

        return root;
    }

    private void initializeButtons() {
        // order[0] to order[2] below assume exactly three entries, which both setOrder and the
        // default list provide.
        if (btnsOrder == null) btnsOrder = getDefaultBtnsOrder();
        Integer[] order = new Integer[btnsOrder.size()];
        btnsOrder.toArray(order);

        firstBtn.setText(getButtonText(order[0]));
        OnButtonClickListener firstListener = getButtonListener(order[0]);
        if (firstListener != null) {
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it acts while the dialog is still
                    // attached.
                    firstListener.onClick();
                    dismiss();
                }
            });
        } else firstBtn.setVisibility(View.GONE);

        secondBtn.setText(getButtonText(order[1]));
        OnButtonClickListener secondListener = getButtonListener(order[1]);
        if (secondListener != null) {
            secondBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondListener.onClick();
                    dismiss();
                }
            });
        } else secondBtn.setVisibility(View.GONE);

        thirdBtn.setText(getButtonText(order[2]));
        OnButtonClickListener thirdListener = getButtonListener(order[2]);
        if (thirdListener != null) {
            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thirdListener.onClick();
                    dismiss();
                }
            });
        } else thirdBtn.setVisibility(View.GONE);
    }

    private int getButtonText(int type) {
        switch (type) {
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

    private OnButtonClickListener getButtonListener(int type) {
        switch (type) {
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

    private void findViews(View root) {
        appTitleView = root.findViewById(R.id.title);
        appIconView = root.findViewById(R.id.logo);
        secondLine = root.findViewById(R.id.text_second);
        firstBtn = root.findViewById(R.id.first_button);
        secondBtn = root.findViewById(R.id.second_button);
        thirdBtn = root.findViewById(R.id.third_button);
    }

    private void initializeTexts(Context context) {
        String trackingText = String.format(context.getString(R.string.rennetec_second_line_text), appTitle);
        String link = String.format(context.getString(R.string.rennetec_learn_how_line_text), appTitle, providersNumber);

        link = trackingText + " " + link;
        // The link span starts one past the tracking text to skip the joining space and runs to
        // the end. Example: a 40-character tracking text makes the span cover indices 41 to the
        // full length.
        Spannable clickableSS = initializeProvidersLink(link, trackingText.length() + 1, link.length(), context);

        secondLine.setText(clickableSS);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight removes the tap highlight behind the link.
        secondLine.setMovementMethod(LinkMovementMethod.getInstance());
        secondLine.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }


    private void initializeAppInfo(Context context) {
        Context appContext = context.getApplicationContext();
        appTitle = DialogUtils.getApplicationName(appContext);
        appTitleView.setText(appTitle);
        appIconView.setImageBitmap(DialogUtils.getApplicationIcon(appContext));
    }

    private Spannable initializeProvidersLink(String text, int start, int end, Context context) {
        SpannableString clickableSS = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the providers dialog in the fragment manager that hosts this dialog,
                // without dismissing this one.
                RenneTec.goToProvidersDialog(getFragmentManager());
            }
        };
        // The click span and the color span cover the same range, so exactly the linked text is
        // tinted.
        clickableSS.setSpan(clickableSpan, start, end, 0);

        ForegroundColorSpan foregroundColorSP = new ForegroundColorSpan(context.getResources().getColor(R.color.rennetec_primaryColor));
        clickableSS.setSpan(foregroundColorSP, start, end, 0);

        return clickableSS;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Window sizing is done here because the dialog window exists by the time the fragment
        // resumes; it is reapplied on every resume.
        initializeDialog();
    }

    private void initializeDialog() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full-screen window with a 0.7 dim behind it and a transparent window background, so
            // only the inflated layout's own drawing shows.
            params.dimAmount = 0.7f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    public ConsentDialogFragment setPersonalizedButtonListener(OnButtonClickListener personalizedButtonListener) {
        this.personalizedListener = personalizedButtonListener;
        return this;
    }

    public ConsentDialogFragment setNonPersonalizedButtonListener(OnButtonClickListener nonPersonalizedButtonListener) {
        this.nonPersonalizedListener = nonPersonalizedButtonListener;
        return this;
    }

    public ConsentDialogFragment setProvidersNumber(int providersNumber) {
        this.providersNumber = String.valueOf(providersNumber);
        return this;
    }

    public ConsentDialogFragment setPayButtonListener(OnButtonClickListener payButtonListener) {
        this.payButtonListener = payButtonListener;
        return this;
    }

    /**
     * Replaces any earlier order. Codes should be PERSONALIZED, NON_PERSONALIZED or PAY; each
     * button takes the text and listener of its code.
     */
    public ConsentDialogFragment setOrder(int first, int second, int third) {
        btnsOrder = new ArrayList<>();
        btnsOrder.add(first);
        btnsOrder.add(second);
        btnsOrder.add(third);
        if (btnsOrder.size() != 3) throw new RuntimeException("Invalid order's size");
        return this;
    }

    private List<Integer> getDefaultBtnsOrder() {
        List<Integer> btnsOrderDefault = new ArrayList<>();
        btnsOrderDefault.add(PERSONALIZED);
        btnsOrderDefault.add(NON_PERSONALIZED);
        btnsOrderDefault.add(PAY);
        return btnsOrderDefault;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back only dismisses. No button listener runs, so OnConsentDialogListener.dialogClosed is
        // not called on this path.
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Pressing back dismisses the dialog and records no choice.
                ConsentDialogFragment.this.dismiss();
            }
        };
    }


    /**
     * Click callback for one dialog button; the dialog dismisses itself after calling it.
     */
    public interface OnButtonClickListener {
        void onClick();
    }
}
