/*
 * Lists two format preference constants and marks PREFER_ARGB_8888 as the default r.
 */
package o3;

/**
 * 格式处理器标志
 */
public enum b_2 {
    PREFER_ARGB_8888, PREFER_RGB_565;

    public static final b_2 r = PREFER_ARGB_8888;
}
