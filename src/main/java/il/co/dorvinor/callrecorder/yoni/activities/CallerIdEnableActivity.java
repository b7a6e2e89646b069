/*
 * Shows a looping pager of caller-ID feature images and lets the user turn caller ID on or off.
 * Enabling goes through the permissions helper and, if overlay or battery permissions are still
 * missing, through CallerIdPermissionsActivity under request code 777. Either choice ends in
 * completeEnable, which saves the setting and then either continues onboarding or returns a result
 * to the caller.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import il.co.dorvinor.callrecorder.yoni.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import il.co.dorvinor.callrecorder.yoni.adapter.CalllerIdFeaturesAdapter;
import app.di5.SubscriptionService;
import il.co.dorvinor.callrecorder.yoni.features.callerId.model.IdFeature;
import app.di.StartupNavigator;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;
import settings.CallerIdSettings;

public class CallerIdEnableActivity extends AppCompatActivity implements LoopingViewPager.IndicatorPageChangeListener {

    @Inject
    StartupNavigator onboarding;
    @Inject
    PermissionsHelper permissions;
    @Inject
    CallerIdSettings settings;

    private List<IdFeature> features;

    @BindView(R.id.features_viewpager)
    LoopingViewPager pager;
    @BindView(R.id.indicators)
    PageIndicatorView indicators;

    /**
     * Request code 777 is matched in onActivityResult, so both values must stay equal.
     */
    private void enableOrAskPermissions() {
        if (permissions.needRequestDraw() || permissions.needRequestBatteryOptimization()) {
            startActivityForResult(new Intent(this, CallerIdPermissionsActivity.class), 777);
        } else {
            completeEnable(true);
        }
    }

    /**
     * Marks caller ID as suggested whether it was accepted or declined. With no calling activity
     * (started by startActivity), onboarding moves on; otherwise the result goes back to the
     * caller.
     */
    private void completeEnable(boolean enable) {
        settings.setEnabled(enable);
        settings.setCallerIdSuggested(true);
        if (getCallingActivity() == null) {
            onboarding.navigateToNextScreen();
        } else {
            // -1 is the value of RESULT_OK, so an accepted enable reports OK and a declined one
            // reports canceled.
            setResult(enable ? -1 : RESULT_CANCELED);
            finish();
        }
    }

    private void loadFeatures() {
        features = new ArrayList<>();
        features.add(new IdFeature(R.drawable.view_caller_feature_spam));
        features.add(new IdFeature(R.drawable.view_caller_feature_view));
    }

    private void setupPager() {
        pager.setAdapter(new CalllerIdFeaturesAdapter(this, features));
        pager.setIndicatorPageChangeListener(this);
        // Takes the count from the pager, so the indicator dots match the number of features, here
        // 2.
        indicators.setCount(pager.getIndicatorCount());
    }

    @Override
    public void onIndicatorProgress(int i, float v) {
        indicators.setProgress(i, v);
    }

    @Override
    public void onIndicatorPageChange(int i) {
        indicators.setSelection(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 777) {
            // Any other result leaves the setting unchanged and keeps this screen open for another
            // try.
            if (resultCode == RESULT_OK) {
                completeEnable(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any click handler or pager step touches the injected fields.
        SubscriptionService.INSTANCE.getMainComponent().inject(this);
        Window window = getWindow();
        // requestFeature has to come before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_callerid_enable);
        // Binding fills pager and indicators, so it must run before setupPager uses them.
        ButterKnife.bind(this);
        loadFeatures();
        setupPager();
    }

    @OnClick(R.id.btn_enable)
    public void onEnableClicked() {
        // Hands enableOrAskPermissions to the helper as the callback for the caller-ID request.
        permissions.requestRequestCallerId(this, this::enableOrAskPermissions);
    }

    @OnClick(R.id.btn_dismiss)
    public void onDismissClicked() {
        completeEnable(false);
    }
}
