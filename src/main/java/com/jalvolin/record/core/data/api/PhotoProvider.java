/*
 * Declares a lookup that returns a Bitmap photo for a given number string.
 */
package com.jalvolin.record.core.data.api;

import android.graphics.Bitmap;

public interface PhotoProvider {

    Bitmap getPhotoByNumber(String number);
}
