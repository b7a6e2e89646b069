/*
 * Callback contract for objects that handle a back button press.
 */
package il.co.dorvinor.callrecorder.sync.cloud.navigation;

public interface BackButtonListener {
    void onBackPressed();
}
