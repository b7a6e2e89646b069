/*
 * Wraps android.util.Log, prefixing each message with "library.className: " under a fixed tag;
 * library "lib", class "X" and text "hi" log "lib.X: hi".
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.util.Log;

public class Logs {
    private String className;
    private String library;
    private String tag;

    public Logs(String logTag, String library, String className) {
        this.tag = logTag;
        this.library = library;
        this.className = className;
    }

    public void e(String txt) {
        Log.e(this.tag, this.library + "." + this.className + ": " + txt);
    }

    public void i(String txt) {
        Log.i(this.tag, this.library + "." + this.className + ": " + txt);
    }

    public void v(String txt) {
        Log.v(this.tag, this.library + "." + this.className + ": " + txt);
    }
}
