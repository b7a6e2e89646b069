/*
 * Full-screen dialog listing the ad providers as tappable items, each opening that provider's
 * privacy policy through a view intent. It also has a text that opens the app's privacy URL and a
 * back button. The caller sets the providers, the privacy URL and the back listener through
 * chained setters before showing it. Views are set up in onCreateView, while the provider items
 * are built about 32 ms later by an Rx chain whose result swaps the progress bar for the scrolling
 * list in an animated transition. The subscription is cleared when the view is destroyed.
 */
package com.rennetec.consent.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennetec.R;
import com.google.ads.consent.AdProvider;
import com.nex3z.flowlayout.FlowLayout;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProvidersDialogFragment extends AppCompatDialogFragment {

    private ImageView appIconView;
    private TextView appTitleView, backBtn, textInfo, learnInfo;
    private FlowLayout providersView;
    private String appTitle, privacyUrl;
    private List<AdProvider> providers;
    private OnBackButtonClickListener backButtonClickListener;
    /**
     * Holds the provider-list subscription. It is cleared in onDestroyView; clear, unlike dispose,
     * still allows new subscriptions to be added afterwards.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressBar progressBar;
    private ScrollView providersRoot;
    /**
     * The dialog container, used as the transition's scene root and ChangeBounds target; it is
     * separate from the inflated view passed around in onCreateView.
     */
    private ViewGroup root;
    private static final long ANIMATION_TIME = 300;

    public static ProvidersDialogFragment newInstance() {

        Bundle args = new Bundle();

        ProvidersDialogFragment fragment = new ProvidersDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fmt_providers_dialog, container, false);
        findViews(root);
        initializeAppInfo(root.getContext());
        initializeTexts(root.getContext());
        // Runs on this thread's looper after onCreateView has returned, so the provider items are
        // built after the rest of the dialog is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initializeProviders(root.getContext());
            }
        }, 32);
        initializeButtons();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    private void findViews(View root) {
        // The parameter shadows the field, hence this.root.
        this.root = root.findViewById(R.id.dialog);
        appTitleView = root.findViewById(R.id.title);
        appIconView = root.findViewById(R.id.logo);
        textInfo = root.findViewById(R.id.text_first);
        learnInfo = root.findViewById(R.id.learn_how);
        providersView = root.findViewById(R.id.providers);
        providersRoot = root.findViewById(R.id.scroll_flow);
        backBtn = root.findViewById(R.id.back_button);
        progressBar = root.findViewById(R.id.progress);
    }

    private void initializeTexts(Context context) {
        String textInfoText = String.format(context.getString(R.string.rennetec_choice_text), appTitle);
        String learnInfoText = String.format(context.getString(R.string.rennetec_learn_how), appTitle);
        textInfo.setText(textInfoText);
        learnInfo.setText(learnInfoText);
    }

    private void initializeProviders(Context context) {
        // A null list becomes empty. An empty list still completes, so the progress bar is
        // replaced by an empty list area.
        if (providers == null) providers = new ArrayList<>();
        // subscribeOn runs the mapping, inflation included, on an io scheduler thread. toList
        // gathers every item, and observeOn brings the single list back to the main thread, where
        // views may be added.
        Disposable disposable = Observable.fromIterable(providers)
                .map(new Function<AdProvider, View>() {
                    @Override
                    public View apply(AdProvider provider) throws Exception {
                        // Inflated with providersView as parent only for layout parameters; the
                        // item is attached later on the main thread.
                        TextView providerView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_provider, providersView, false);
                        providerView.setText(provider.getName());
                        providerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToPrivacyPolicy(provider.getPrivacyPolicyUrlString());
                            }
                        });
                        return providerView;
                    }
                })
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<View>>() {
                    @Override
                    public void accept(List<View> views) {
                        for (View view : views)
                            providersView.addView(view);
                        TransitionSet set = new TransitionSet();

                        ChangeBounds changeVisibility = new ChangeBounds();
                        changeVisibility.addTarget(root);
                        set.addTransition(changeVisibility);

                        Fade fade = new Fade(Fade.OUT);
                        fade.addTarget(progressBar);
                        set.addTransition(fade);

                        set.setInterpolator(new AccelerateInterpolator());
                        set.setDuration(ANIMATION_TIME);
                        // beginDelayedTransition must come before the visibility changes below, so
                        // the before and after states are captured. ChangeBounds animates the
                        // container's size change and Fade hides the progress bar over 300 ms.
                        TransitionManager.beginDelayedTransition(root, set);

                        progressBar.setVisibility(View.INVISIBLE);
                        providersRoot.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors, such as an exception thrown while inflating, are only logged,
                        // and the progress bar stays visible.
                        Timber.e(throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void initializeAppInfo(Context context) {
        Context appContext = context.getApplicationContext();
        appTitle = DialogUtils.getApplicationName(appContext);
        appTitleView.setText(appTitle);
        appIconView.setImageBitmap(DialogUtils.getApplicationIcon(appContext));
    }

    private void initializeButtons() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (backButtonClickListener != null) backButtonClickListener.onClick();
            }
        });
        learnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app-level privacy URL given by setPrivacyUrl, not a provider's.
                goToPrivacyPolicy(privacyUrl);
            }
        });
    }

    private void goToPrivacyPolicy(String url) {
        // ACTION_VIEW with the parsed URL lets the system choose an app to open it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the full-screen, dimmed, transparent-background window settings on every
        // resume, once the dialog window exists.
        initializeDialog();
    }

    private void initializeDialog() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.7f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    public ProvidersDialogFragment setProviders(List<AdProvider> providers) {
        // Copies the list, so later changes to the caller's list do not reach this dialog.
        this.providers = new ArrayList<>(providers);
        return this;
    }

    public ProvidersDialogFragment setBackButtonListener(OnBackButtonClickListener backButtonClickListener) {
        this.backButtonClickListener = backButtonClickListener;
        return this;
    }

    public ProvidersDialogFragment setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        return this;
    }

    /**
     * Callback run after the back button dismisses the dialog.
     */
    public interface OnBackButtonClickListener {
        void onClick();
    }
}
