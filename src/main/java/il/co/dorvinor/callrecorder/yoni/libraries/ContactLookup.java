/*
 * Resolves a phone number to a contact's id, name and photo through the Contacts provider, caching
 * hits in a map shared by every instance. findContact checks the cache first, then queries
 * PhoneLookup and takes the first matching row; findContacts runs it over a list. Only found
 * contacts are cached, so a number with no contact is queried again on every call. clearCache
 * replaces the shared map with an empty one.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import il.co.dorvinor.callrecorder.utils.ImagesUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactLookup {

    /**
     * Static, and keyed by the number string exactly as passed, so a differently formatted number
     * for the same contact is a separate entry.
     */
    private static Map cache;
    private Context context;

    /**
     * Creates the shared map only on first use, so a new instance keeps the earlier entries.
     */
    public ContactLookup(Context context) {
        this.context = context;
        if (cache == null) {
            clearCache();
        }
    }

    public static void clearCache() {
        cache = new HashMap();
    }

    /**
     * Returns the cached or freshly built ContactInfo, or null when the provider returns no
     * cursor, no row matches, or reading the row fails. The photo may be null when the contact has
     * none or decoding fails.
     */
    public ContactInfo findContact(String number) {

        try {
            // A failed cache read is only printed, and the method falls through to a fresh query.
            ContactInfo info = (ContactInfo) cache.get(number);
            if (info != null) {
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] numberProjection = {
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID
        };

        // The number is encoded before it is appended, so characters such as + or spaces survive
        // as one path segment.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor numberCursor = context.getContentResolver().query(lookupUri, numberProjection, null, null, null);

        if (numberCursor != null &&
                numberCursor.moveToFirst()) {

            try {

                long contactId = numberCursor.getLong(numberCursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                Bitmap result = null;

                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);

                // true asks for the high-resolution photo when one exists, falling back to the
                // thumbnail.
                InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri, true);
                if (input != null) {
                    try {
                        result = ImagesUtils.decodeUri(input, 150, 150, 150);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                ContactInfo contactInfo = new ContactInfo(contactId, name, number, result);
                cache.put(number, contactInfo);

                // Closed here because this path returns before the shared close below.
                numberCursor.close();
                return contactInfo;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        try {
            // query() answers null when there is no contacts provider
            if (numberCursor != null) {
                numberCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Keeps matches in input order and skips numbers with no contact or a failed lookup, so the
     * result can be shorter than the input.
     */
    public List findContacts(List<String> numbers) {

        List list = new ArrayList();

        for (String number : numbers) {
            try {
                ContactInfo c = findContact(number);
                if (c != null) {
                    list.add(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Holds one lookup result. The cached instance is returned to every caller that asks for the
     * same number.
     */
    public static class ContactInfo {

        private long id;
        private String name;
        private Bitmap photo;
        private String number;

        public ContactInfo(long id, String name, String number, Bitmap photo) {
            this.id = id;
            this.name = name;
            this.photo = photo;
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public Bitmap getPhoto() {
            return photo;
        }
    }

}
