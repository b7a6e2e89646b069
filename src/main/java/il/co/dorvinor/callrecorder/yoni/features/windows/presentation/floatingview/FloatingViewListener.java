/*
 * Callbacks for when a floating view finishes and when a touch ends at given coordinates.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview;

public interface FloatingViewListener {

    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);
}
