/*
 * Stores phone numbers with an integer status in SQLite and answers whether a number is
 * whitelisted. Numbers are reduced to national digits with libphonenumber before storing or
 * lookup. A lookup suffix-matches and treats a status above zero as whitelisted; no row or an
 * error means not whitelisted. Results come back as a list sharing one cursor, which callers must
 * close.
 */
package app.notify;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class WhitelistDatabase extends SQLiteOpenHelper {

    /**
     * Upper-case region code used as the default region when parsing numbers without an
     * international prefix.
     */
    private String countryCode;

    public WhitelistDatabase(final Context context) {
        // Database "whitelist" at schema version 3; raising the version runs onUpgrade, which
        // drops all stored rows.
        super(context, "whitelist", null, 3);
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Country from the SIM is used to parse numbers written without an international
            // prefix; any failure, or no SIM country, falls back to "IL".
            countryCode = tm.getSimCountryIso().toUpperCase();
            if (countryCode.isEmpty()) {
                countryCode = "IL";
            }
        } catch (Exception e) {
            countryCode = "IL";
        }
    }

    private String normalizeNumber(String number) {
        try {
            if (number != null && number.startsWith("*")) {
                return number;
            }
            // For example, "+1 212-555-0100" becomes "2125550100". The national number is a long,
            // so a leading zero is lost. If parsing throws, including for null, the input is
            // returned unchanged.
            number = String.valueOf(PhoneNumberUtil.getInstance().parse(number, countryCode).getNationalNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * No check for an existing row, so adding the same number twice stores two rows; updateContact
     * checks first.
     */
    public void addContact(final String phone_number, final int _status) {
        final String str = normalizeNumber(phone_number);
        Log.d("TAG", "PN addContact " + str);
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("phone_number", str);
        values.put("status", _status);
        db.insert("contacts", null, values);
    }

    /**
     * Returns null, not an empty list, when no row has status exactly 1; other positive statuses
     * are left out here.
     */
    public List<String> getContacts() {
        final List<String> list = new ArrayList<>();
        final List<Cursor> c = queryCursors("SELECT phone_number FROM contacts WHERE status = 1");
        if (c.size() > 0) {
            final Cursor cursor = c.get(0);
            // queryCursors leaves the cursor past its last row, so it must be moved back before
            // reading.
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex("phone_number");
                do {
                    list.add(cursor.getString(columnIndex));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            return null;
        }
        return list;
    }

    public boolean isWhitelisted(final String strFilter) {
        return !isNotWhitelisted(strFilter);
    }

    public List<Cursor> queryCursors(final String query) {
        return queryCursors(query, null);
    }

    // Runs the query with bound arguments; the same cursor is added once per row.
    private List<Cursor> queryCursors(final String query, final String[] selectionArgs) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final List<Cursor> list = new ArrayList<>();
        final Cursor cursor = db.rawQuery(query, selectionArgs);
        // With no rows, the cursor is closed here and an empty list is returned. Otherwise the
        // caller owns and must close it, and the cursor ends past the last row.
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor);
            } while (cursor.moveToNext());
        } else {
            cursor.close();
        }
        return list;
    }

    public boolean isNotWhitelisted(final String strFilter) {
        Log.d("TAG", "PN recordHim before " + strFilter);
        String str = strFilter;
        str = normalizeNumber(str);
        try {
            Log.d("TAG", "PN recordHim " + str);
            final String query = "SELECT status FROM contacts WHERE phone_number LIKE ?";
            // The leading % makes this a suffix match, and only the first matching row's status is
            // read.
            final List<Cursor> c = queryCursors(query, new String[]{"%" + str});
            if (c.size() > 0) {
                final Cursor cursor = c.get(0);
                try {
                    cursor.moveToFirst();
                    final int status = cursor.getInt(cursor.getColumnIndex("status"));
                    return status <= 0;
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no row matches or the query fails, so unknown numbers count as not
        // whitelisted.
        return true;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {
            final String CREATE_CONTACTS_TABLE = "CREATE TABLE contacts(id INTEGER PRIMARY KEY,phone_number TEXT,status INTEGER)";
            db.execSQL(CREATE_CONTACTS_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored number and status.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        this.onCreate(db);
    }

    public void removeContact(final String phone_number) {
        // The argument is matched exactly and not normalized, so it must equal the stored form.
        getWritableDatabase().delete("contacts", "phone_number= ?", new String[]{phone_number});
    }

    public void updateContact(final String phone_number, final int _status) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final String query = "SELECT status FROM contacts WHERE phone_number = ?";
        final String[] whereArgs = new String[]{normalizeNumber(phone_number)};
        final List<Cursor> c = queryCursors(query, whereArgs);
        // Existence is checked on the normalized form, the one addContact stores.
        if (c.size() > 0) {
            c.get(0).close();
            final String strFilter = "phone_number= ?";
            final ContentValues args = new ContentValues();
            args.put("status", _status);
            db.update("contacts", args, strFilter, whereArgs);
        } else {
            addContact(phone_number, _status);
        }
    }

}
