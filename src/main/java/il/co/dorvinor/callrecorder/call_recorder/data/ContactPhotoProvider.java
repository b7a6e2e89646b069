/*
 * Looks up a contact by phone number and returns that contact's profile picture cropped to a
 * circle. It returns null when there is no contact, the contact has no picture, or the lookup
 * throws. One Contacts helper is built from the Context at construction and reused for every
 * lookup.
 */
package il.co.dorvinor.callrecorder.call_recorder.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalvolin.record.core.data.api.PhotoProvider;

import il.co.dorvinor.callrecorder.utils.ImagesUtils;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactPhotoProvider implements PhotoProvider {

    private final Contacts contacts;

    @Inject
    public ContactPhotoProvider(Context context) {
        contacts = new Contacts(context);
    }

    @Override
    public Bitmap getPhotoByNumber(String number) {
        try {
            Contacts.Contact contact = contacts.byPhoneNumber(number);
            // A missing contact is handled the same way as a contact without a picture.
            Bitmap profilePicture = contact != null ? contact.getProfilePicture() : null;
            if (profilePicture != null) {
                return ImagesUtils.getCircularBitmap(profilePicture);
            } else {
                return null;
            }
        } catch (Exception ignored) { }
        return null;
    }
}
