/*
 * Looks up a phone number in the Android contacts through PhoneLookup and returns a CallsGroup
 * filled with the contact's id, name, photo URI and photo bitmap. getMainInfo creates the group
 * with the number, and retrieveData queries the contacts provider and hands any cursor to
 * handleResultCursor. A failed query is logged and returns a group that holds only the number.
 * Across matching rows, the first value found for each field is kept.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.utils.ImagesUtils;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.CallsGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ContactRetriever {
    private final Context context;
    /**
     * Column order matters: handleResultCursor reads the id, name and photo URI by indexes 0, 1
     * and 2 of this array.
     */
    private static String[] INFO_PROJECTION = new String[]{
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup.PHOTO_URI,
    };

    @Inject
    public ContactRetriever(Context context) {
        this.context = context;
    }

    public CallsGroup getMainInfo(String phone) {
        CallsGroup group = new CallsGroup();
        group.number = phone;

        retrieveData(group);

        return group;
    }

    private void retrieveData(CallsGroup group) {
        // Uri.encode escapes the number so characters such as + or # stay inside the single path
        // segment of the filter URI.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(group.number));

        Cursor cursor = null;

        try {
            // A thrown exception leaves cursor null, so the next step skips the result handling.
            cursor = context.getContentResolver().query(lookupUri, INFO_PROJECTION, null, null, null);
        } catch (Exception e) {
            Timber.e(e, "Phone/ %s", group.toString());
        }

        if (cursor != null) {
            handleResultCursor(cursor, group);
        }
    }

    private void handleResultCursor(Cursor cursor, CallsGroup group) {
        try {
            while (cursor.moveToNext()) {
                // An id of 0 and a null name or photo URI mean not yet set, so later rows fill
                // only fields that earlier rows left empty.
                if (group.id == 0L) {
                    group.id = cursor.getLong(cursor.getColumnIndex(INFO_PROJECTION[0]));
                }
                if (group.name == null) {
                    group.name = cursor.getString(cursor.getColumnIndex(INFO_PROJECTION[1]));
                }
                if (group.photoUri == null) {
                    String uriStr = cursor.getString(cursor.getColumnIndex(INFO_PROJECTION[2]));

                    group.photoUri = uriStr != null ? Uri.parse(uriStr) : null;
                }
            }

            // Runs even when no row matched, and then passes id 0.
            group.photoBitmap = ImagesUtils.getPhotoBitmap(context.getContentResolver(), group.id);
        } catch (Exception e) {
            Timber.e(e);
            AppCrashlytics.logException(e);
        } finally {
            // Closes the cursor even when reading fails.
            cursor.close();
        }
    }

}
