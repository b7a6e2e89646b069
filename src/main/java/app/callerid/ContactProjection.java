/*
 * Holds a Context and a static projection of contact row id, display name and photo URI columns
 * for ContactsContract queries.
 */
package app.callerid;

import android.content.Context;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

public class ContactProjection {

    private static String[] projection = new String[] {
            BaseColumns._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_URI
    };
    private final Context context;
    public ContactProjection(Context context) {
        this.context = context;
    }


}
