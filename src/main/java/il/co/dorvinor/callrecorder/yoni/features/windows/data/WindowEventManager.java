/*
 * Reacts to call events by starting and stopping the foreground services that draw the start-call
 * and after-call windows. A start event cancels the outgoing timer, returns early when
 * GDPRUtils.isProtectedCountry is true, wakes the device and removes any after-call window. The
 * after-call path removes the start window, then checks per-direction settings and overlay
 * permission. Its mutable state is two timer disposables that auto-close the windows: one after a
 * fixed outgoing delay, one after the stored timeout in seconds. Each is cleared whenever its
 * window is hidden or rescheduled.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.eltaria.handler.core.model.CallEvent;

import il.co.dorvinor.callrecorder.yoni.features.callerId.GDPRUtils;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.EndCallService;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.StartCallService;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.FloatWindowConstants;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class WindowEventManager {

    private final Context context;
    private final PermissionsHelper permissionsHelper;
    private final WakeLockManager wakeLock;
    private final WindowsStorage windowsSettings;

    private Disposable outgoingDestroyer;
    private Disposable afterCallDestroyer;

    @Inject
    public WindowEventManager(Context context,
                              PermissionsHelper permissionsHelper,
                              WakeLockManager wakeLock,
                              WindowsStorage windowsSettings) {
        this.context = context;
        this.permissionsHelper = permissionsHelper;
        this.wakeLock = wakeLock;
        this.windowsSettings = windowsSettings;
    }

    public void newStartCallEvent(CallEvent event) {
        // Cancelled first, so a timer from an earlier outgoing call cannot close a window opened
        // for this one.
        clearDestroyer(outgoingDestroyer);
        if (GDPRUtils.isProtectedCountry(context)){
            return;
        }

        wakeLock.wakeTurnOn();

        // Any after-call window left from a previous call is removed before the start window
        // appears.
        hideEndCall();

        // 0 = incoming call
        if (event.getType() == 0){
            if (windowsSettings.getShowIncoming()){
                showStartCallWindow(event);
            }
        } else {
            if (windowsSettings.getShowOutgoing()){
                showStartCallWindow(event);
                outgoingDestroyer = startDestroyer(FloatWindowConstants.DESTROY_OUTGOING_WINDOW_TIME, this::hideStartCall);
            }
        }
    }

    /**
     * Completes after delay seconds on the io scheduler, then runs the listener on the main
     * thread, where stopService is called; errors are only logged.
     */
    private Disposable startDestroyer(long delay, DestroyListener listener) {
        return Completable
                .complete()
                .delay(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::destroy, Timber::e);
    }

    private interface DestroyListener {
        void destroy();
    }

    public void hideStartCall() {
        clearDestroyer(outgoingDestroyer);
        context.stopService(new Intent(context, StartCallService.class));
    }

    private void showStartCallWindow(CallEvent event) {
        // When needRequestDraw reports true, nothing is started and the caller is not told.
        if (permissionsHelper.needRequestDraw()) {
            return;
        }

        Intent intent = new Intent(context, StartCallService.class);
        intent.putExtra(FloatWindowConstants.EXTRA_PHONE, event.getNumber());
        intent.putExtra(FloatWindowConstants.EXTRA_EFFECT, true);

        // On O and later, a service started this way must call startForeground soon after it
        // starts.
        ContextCompat.startForegroundService(context, intent);
    }

    public void showEndCallWindow(CallEvent event, boolean withAds) {
        if (!windowsSettings.getShowAfterCall()){
            return;
        }

        hideStartCall();
        // Types other than 0, 1 or 2 keep canShow true, so only the after-call setting gates them.
        boolean canShow = true;

        // 0 = incoming, 1 = outgoing, 2 = missed
        switch (event.getType()){
            case 0:
                canShow = windowsSettings.getShowIncoming();
                break;
            case 1:
                canShow = windowsSettings.getShowOutgoing();
                break;
            case 2:
                canShow = windowsSettings.getShowMissed();
                break;
        }

        if (!canShow){
            return;
        }

        if (permissionsHelper.needRequestDraw()) {
            return;
        }

        // Cancels an earlier after-call timer, so the new window gets the full timeout instead of
        // closing early.
        clearDestroyer(afterCallDestroyer);
        Intent intent = new Intent(context, EndCallService.class);
        intent.putExtra(FloatWindowConstants.EXTRA_PHONE, event.getNumber());
        intent.putExtra(FloatWindowConstants.EXTRA_ADS, withAds);

        ContextCompat.startForegroundService(context, intent);

        // In seconds, default 30; zero or less leaves the window open until hideEndCall runs, for
        // example on the next start event.
        int delay = windowsSettings.getAfterCallTimeout();
        if (delay > 0){
            afterCallDestroyer = startDestroyer(delay, this::hideEndCall);
        }
    }

    public void hideEndCall() {
        clearDestroyer(afterCallDestroyer);
        context.stopService(new Intent(context, EndCallService.class));
    }

    /**
     * Null or already-disposed timers are ignored, so the hide methods can be called any number of
     * times.
     */
    private void clearDestroyer(Disposable disposable){
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
