package helper;

import android.content.Context;

import app.callstate.CallStateMonitor;
import app.callstate.CallStateMonitorFactory;
import app.callstate.CallStorage;
import app.notify.WhitelistDatabase;

import com.eltaria.handler.AcrCallScreeningService;
import com.eltaria.handler.core.data.CallReceiver;
import com.eltaria.handler.core.model.LogHelper;

import listeners.CallEventListener;

/**
 * Process-wide component of the helper features; built once from the dependencies the main graph
 * supplies.
 */
public final class HelperComponent {
    /**
     * What the helper features take from the app graph.
     */
    public interface HelperDependencies {
        Context getContext();

        CallEventListener getCallEventListener();
    }

    private static volatile HelperComponent instance;

    private final HelperDependencies dependencies;
    private final CallStorage callStorage;
    /**
     * One monitor for the phone-state receiver and the call-screening service, so the signals of a
     * call meet in it.
     */
    private final CallStateMonitor callStateMonitor;

    private HelperComponent(HelperDependencies dependencies) {
        this.dependencies = dependencies;
        Context context = dependencies.getContext();
        this.callStorage = new CallStorage(context);
        this.callStateMonitor = CallStateMonitorFactory.newInstance(context, new WhitelistDatabase(context), callStorage,
                dependencies.getCallEventListener(), new LogHelper());
    }

    /**
     * Throws until initAndGet has run once.
     */
    public static HelperComponent get() {
        if (instance == null) {
            throw new IllegalStateException("HelperComponent is not initialized yet");
        }
        return instance;
    }

    public void inject(AcrCallScreeningService service) {
        service.setCallHandler(callStateMonitor);
    }

    public void inject(CallReceiver receiver) {
        receiver.callHandler = callStateMonitor;
        receiver.storage = callStorage;
    }

    /**
     * Only the first call of an application builds the component; later calls return it and
     * ignore their argument.
     */
    public static HelperComponent initAndGet(HelperDependencies dependencies) {
        if (instance == null || instance.dependencies.getContext() != dependencies.getContext()) {
            synchronized (HelperComponent.class) {
                if (instance == null || instance.dependencies.getContext() != dependencies.getContext()) {
                    instance = new HelperComponent(dependencies);
                }
            }
        }
        return instance;
    }
}
