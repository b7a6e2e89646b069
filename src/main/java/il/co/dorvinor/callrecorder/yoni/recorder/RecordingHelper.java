package il.co.dorvinor.callrecorder.yoni.recorder;

import android.media.AudioRecord;
import android.os.Build;

/**
 * Process-wide singleton wrapping a native recorder; access to the shared instance goes through
 * the lock so creation and teardown never interleave.
 */
public class RecordingHelper
{
    private static final String TAG = "AudioConf";
    static String libLame = "alame";
    private int sdkLevel = Build.VERSION.SDK_INT;
    protected long systemCtx = 0L;
    private static RecordingHelper instance;
    private static final Object lock = new Object();

    /**
     * The native library must be loaded before any native method runs, so it is loaded once when
     * the class is first used.
     */
    static
    {
        System.loadLibrary("alame");
    }


    private RecordingHelper(){

    }

    public static void destroyInstance(){

        synchronized (lock) {
            // Calling this twice is harmless: the second call finds no instance and does nothing.
            if(instance!= null){
                instance.destroy();
                instance = null;
            }
        }

    }
    
    public static RecordingHelper getInstance(){
        synchronized (lock) {
            if(instance == null){
                instance = new RecordingHelper();
                // A failed native init leaves no instance stored, so callers get null and the next
                // call retries from scratch.
                if(!instance.init()) {
                    instance = null;
                    return null;
                }
            }
            return instance;
        }
    }

    /**
     * Runs destroy again if the object is collected, so the native destroy may see an instance
     * already released by destroyInstance.
     */
    @Override
    protected void finalize() {
        destroy();

    }

    /**
     * Starts phase one of the recording with the given AudioRecord.
     * @param rec AudioRecord to record from.
     */
    public boolean startPhaseOne(AudioRecord rec, int delayTime, int delayLoops){

        // delayLoops is accepted but not passed on; only delayTime reaches the native phase one.
        if (!phase1(rec, delayTime)) {
            return false;
        }
        return true;
    }


    /**
     * Signal Phase two can now occur.
     */
    public void startPhaseTwo(){
        phase2();
    }


    private native boolean init();

    /**
     * Releases the native recorder.
     */
    public native void destroy();


    /**
     * Initializes the native recorder.
     * @return boolean indicating success/failure
     */
    public native boolean init_recorder(int w, AudioRecord ar, int encodeType);
    /**
     * Starts phase 1 of the recording.
     * @param ar AudioRecord to record from
     * @return boolean indicating success/failure
     */
    public native boolean phase1(AudioRecord ar, int delayTime);


    /**
     * Informs the RecordingHelper to start the second phase.
     */
    public native void phase2();

    // Updates phase
    public native void setPhase(int phase);

}
