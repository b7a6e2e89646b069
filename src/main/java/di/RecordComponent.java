/*
 * Holds one process-wide recording component, built lazily from the dependencies passed in.
 * initAndGet must run before getInstance. Later initAndGet calls ignore their argument and return
 * the existing component.
 */
package di;

import api.RecorderApi;

import com.jalvolin.record.core.data.service.AudioRecordService;

import timber.log.Timber;

/**
 * Общий компонент для работы с записью
 */
public abstract class RecordComponent implements RecorderApi {

    public interface ComponentWithDeps extends ComponentDependencies {
    }

    /**
     * volatile lets the double-checked creation in initAndGet publish a fully built component to
     * other threads.
     */
    private static volatile RecordComponent instance;
    private final static String TAG = "CALL.REC.LIB_" + RecordComponent.class.getSimpleName();

    public static RecordComponent getInstance() {
        if (instance == null) {
            throw new RuntimeException("You must call 'initAndGet(..)' method");
        }
        return instance;
    }

    public static RecordComponent initAndGet(ComponentDependencies dependencies) {
        if (instance == null) {
            synchronized (RecordComponent.class) {
                // This second check, made under the class lock, stops two threads that both saw
                // null from each building a component.
                if (instance == null) {
                    Timber.tag(TAG).w("Create new component");
                    instance = RecordComponentFactory.create()
                            .dependencies(dependencies)
                            .build();
                } else {
                    Timber.tag(TAG).w("Component already exist!");
                }
            }
        } else {
            Timber.tag(TAG).w("Component already exist!");
        }
        return instance;
    }

    public abstract void inject(AudioRecordService someServ);

}
