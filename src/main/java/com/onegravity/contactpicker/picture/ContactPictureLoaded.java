/*
 * Carries a loaded contact picture across the default EventBus. post wraps the lookup key, the
 * target image view and the bitmap in an immutable event and publishes it. Subscribers in the same
 * package read the three values back through the package-private getters.
 */
package com.onegravity.contactpicker.picture;

import android.graphics.Bitmap;

import com.onegravity.contactpicker.ContactImageView;

import org.greenrobot.eventbus.EventBus;

public class ContactPictureLoaded {

    private final String mKey;
    private final ContactImageView mBadge;
    private final Bitmap mBitmap;

    /**
     * Private, so events are only made through post.
     */
    private ContactPictureLoaded(String key, ContactImageView badge, Bitmap bitmap) {
        this.mKey = key;
        this.mBadge = badge;
        this.mBitmap = bitmap;
    }

    static void post(String key, ContactImageView badge, Bitmap bitmap) {
        ContactPictureLoaded event = new ContactPictureLoaded(key, badge, bitmap);
        EventBus.getDefault().post(event);
    }

    ContactImageView getBadge() {
        return mBadge;
    }

    Bitmap getBitmap() {
        return mBitmap;
    }

    String getKey() {
        return mKey;
    }

}
