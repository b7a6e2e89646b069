package o3;

import android.content.Context;

/**
 * Implementations must also provide e_2's a(MessageDigest), as g_2 does, beside b.
 */
public interface k_2 extends e_2 {
    /**
     * transform img
     *
     * @param context Transformation context
     * @param resource resource data
     * @param outWidth out put resource width
     * @param outHeight out put resource height
     * @return transformed resource data
     */
    q3.c_2 b(Context context, q3.c_2 resource, int outWidth, int outHeight);
}
