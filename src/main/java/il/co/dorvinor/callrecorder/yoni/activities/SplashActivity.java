/*
 * Splash screen that shows a progress animation and moves to the next screen when the ad
 * controller reports an ad as loaded or failed, or after a 2000 ms timeout, whichever comes first.
 * Every path goes through the synchronized closeSplash, whose finished flag lets navigation and
 * finish() happen at most once. onDestroy removes the pending timeout and detaches from the ad
 * controller. Back presses are ignored.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.di.StartupNavigator;
import app.di.StringIds;
import app.di.ViewIds;
import app.di5.SubscriptionService;
import il.co.dorvinor.callrecorder.yoni.libraries.AdListener;
import il.co.dorvinor.callrecorder.yoni.libraries.AdsController;
import od.PermissionsHelper;
import timber.log.Timber;

public class SplashActivity extends AppCompatActivity implements AdListener {

    private static final String TAG = "SplashActivity";

    AdsController adManager;

    PermissionsHelper launchHelper;

    StartupNavigator appExitHelper;

    private Handler splashHandler;
    /**
     * The runnable is kept in a field so onDestroy can remove this exact callback.
     */
    private Runnable splashRunnable = () -> closeSplash();
    /**
     * Set by either ad outcome and read only in closeIfReady.
     */
    private boolean adReady = false;
    private boolean finished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StringIds.activity_splash);
        SubscriptionService.INSTANCE.getMainComponent().injectSplashActivity(this);

        adManager.addListener(this);
        adManager.attach(this);

        startProgressAnimation();

        splashHandler = new Handler();

        Timber.tag(TAG).i("Splash start");
        // Fallback: if no ad event arrives within 2000 ms the splash closes anyway. The 1750 ms
        // animation fills the bar just before this.
        splashHandler.postDelayed(splashRunnable, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (splashHandler != null) {
            // Removing the pending runnable stops closeSplash from navigating after the activity
            // is destroyed.
            splashHandler.removeCallbacks(splashRunnable);
        }

        adManager.detach(this);
        adManager.removeListener(this);
    }

    /**
     * The empty body swallows back presses, so the splash cannot be skipped.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * This runs under the same lock as closeSplash. An ad event that arrives after the timeout has
     * already closed the splash finds finished true and does nothing.
     */
    private synchronized  void closeIfReady() {
        if (!finished && adReady) {
            closeSplash();
        }
    }


    private synchronized void closeSplash() {
        Timber.tag(TAG).i("Splash close %s", finished);
        if (finished) {
            return;
        }
        // The flag is set before navigating so that any later or concurrent call returns early.
        finished = true;
        appExitHelper.navigateToNextScreen();
        finish();
    }

    private void startProgressAnimation() {
        // Animates the progress property linearly from 0 to 100. The cast assumes the progress_bar
        // view is a ProgressBar.
        final ObjectAnimator animation = ObjectAnimator.ofInt((ProgressBar) findViewById(ViewIds.progress_bar), "progress", 0, 100);
        animation.setDuration(1750);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    // ad events

    @Override
    public void onAdFailed() {
        // A failed ad counts as ready, so the splash closes at once instead of waiting out the
        // timeout.
        adReady = true;
        closeIfReady();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {
        adReady = true;
        closeIfReady();
    }
}
