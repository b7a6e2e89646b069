/*
 * Wraps a single Bitmap photo in an immutable reference holder.
 */
package com.jalvolin.record.core.models;

import android.graphics.Bitmap;

public class PhotoContainer {

    public final Bitmap photo;

    public PhotoContainer(Bitmap photo) {
        this.photo = photo;
    }
}
