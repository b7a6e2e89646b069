/*
 * Package-private callback that receives the new screen bounds and orientation whenever they
 * change.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview;

import android.graphics.Rect;

interface ScreenChangedListener {
    void onScreenChanged(Rect screenRect, int orientation);
}
