/*
 * Looks up device contacts by phone number through the ContactsContract phone-lookup provider,
 * loading each contact's name, id and a scaled photo. Successful lookups are stored in a static
 * map shared by all instances and keyed by the exact number string. The map lives until clearList
 * replaces it. Misses are not stored, so an unknown number is queried again on each call.
 * byPhoneNumbers runs the single lookup over a list and keeps only the hits.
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

public class Contacts {
    /**
     * Static, so every Contacts instance reads and fills the same cache; it is created lazily by
     * the first constructor call.
     */
    private static Map<String, Contact> contactsCache;
    private Context ctx;
    private List<Contact> contactsList;


    public static class Contact {
        private long id;
        private String name;
        private String phoneNumber;
        private Bitmap profilePicture = null;


        public Contact(long id, String name, String phoneNumber, Bitmap profilePicture) {
            this.id = id;
            this.name = name;
            this.profilePicture = profilePicture;
            this.phoneNumber = phoneNumber;
        }

        public long getId() {
            return id;
        }


        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public Bitmap getProfilePicture() {
            return profilePicture;
        }
    }

    public Contacts(Context ctx) {
        this.ctx = ctx;

        // The cache is created only when absent, so building another Contacts does not discard
        // entries already found.
        if (contactsCache == null) {
            clearList();
        }
    }

    public static void clearList() {
        contactsCache = new HashMap<String, Contact>();
    }

    /**
     * Returns the cached contact if one exists. Otherwise it queries the provider with the
     * URI-encoded number and builds a contact from the first row only, caching and returning it.
     * It returns null when there is no cursor, no row, or an exception while reading the row.
     */
    public Contact byPhoneNumber(String phoneNumber) throws Exception {
        try {
            Contact contact = contactsCache.get(phoneNumber);
            if (contact != null) {
                return contact;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Cursor cursor = null;

        String[] plutoProjection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        cursor = ctx.getContentResolver().query(uri, plutoProjection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    long contactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

                    Uri personUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
                    // Passing true asks for a high-resolution photo when one exists; a null stream
                    // simply leaves the photo null.
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(ctx.getContentResolver(), personUri, true);

                    Bitmap photo = null;
                    if (input != null) {
                        try {
                            photo = ImagesUtils.decodeUri(input, 150, 150, 150);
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


                    Contact contact = new Contact(contactID, contactName, phoneNumber, photo);
                    contactsCache.put(phoneNumber, contact);
                    // The cursor is closed here because this path returns early and never reaches
                    // the cleanup below.
                    cursor.close();
                    return contact;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // query() answers null when there is no contacts provider
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Keeps the input order and drops numbers with no match or whose lookup threw. For example,
     * three numbers of which one is unknown give a two-item list.
     */
    public List<Contact> byPhoneNumbers(List<String> phoneList) {
        List<Contact> contacts = new ArrayList<Contact>();


        for (String phone : phoneList) {
            try {
                Contact contact = byPhoneNumber(phone);
                if (contact != null) {
                    contacts.add(contact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return contacts;
    }
}
