package icons;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * Drawable ids shared by several screens.
 */
public final class IconRes {
    public static int records = R.drawable.ic_side_records;

    private IconRes() {
    }
}
