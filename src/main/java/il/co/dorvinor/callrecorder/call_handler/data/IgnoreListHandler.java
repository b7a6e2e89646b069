/*
 * Stores a recording status per phone number in a local SQLite table and answers whether a call
 * should be recorded. Before a number is stored, updated or looked up, it is reduced to its
 * national part with libphonenumber, using the SIM country (or IL) as the default region; numbers
 * that start with * are kept as they are. A status above 0 marks a number as ignored: recordHim
 * returns false for it, and isBlocked inverts that. updateContact either changes an existing row's
 * status or inserts a new row. Raw queries go through query, which hands back the cursor only when
 * it has rows.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

public class IgnoreListHandler extends SQLiteOpenHelper {
    /**
     * Any version change drops and recreates the table, which loses the stored numbers.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "whitelist";
    public static final String TABLE_NAME = "contacts";
    public static final String KEY_ID = "id";
    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String KEY_STATUS = "status";

    private String defaultRegion;

    public IgnoreListHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM country is the default region for parsing numbers without a country code; if
            // it is empty or the lookup throws, "IL" is used.
            defaultRegion = tm.getSimCountryIso().toUpperCase();
            if (defaultRegion.isEmpty()) defaultRegion = "IL";
        } catch (Exception ex) {
            defaultRegion = "IL";
        }
    }

    /**
     * Example: with region IL, both "+972 50-123-4567" and "050-1234567" parse to the national
     * number 501234567, so the local and international forms match. A number that fails to parse,
     * null included, comes back unchanged.
     */
    private String getPhoneNumberWithoutCountryCode(String phoneNumber) {
        try {
            if (phoneNumber != null && phoneNumber.startsWith("*"))
                return phoneNumber;
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, defaultRegion);
            return String.valueOf(numberProto.getNationalNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    public void addContact(String phone_number, int status) {
        phone_number = getPhoneNumberWithoutCountryCode(phone_number);
        Log.d("TAG", "PN addContact " + phone_number);
        // There is no duplicate check here, so adding the same number twice inserts two rows;
        // updateContact is the path that checks first.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PHONE_NUMBER, phone_number);
        values.put(KEY_STATUS, status);

        db.insert(TABLE_NAME, null, values);
    }

    /**
     * get the phone numbers of all ignored contacts (status 1) from the database
     */
    public List<String> getAllIgnoreListPhoneNumbers() throws Exception {
        List<String> result = new ArrayList<>();
        // Only status 1 is selected here, while recordHim treats any status above 0 as ignored.
        String selectQuery = "SELECT " + KEY_PHONE_NUMBER + " FROM " + TABLE_NAME + " WHERE " + KEY_STATUS + " = 1";
        List<Cursor> cursors = query(selectQuery);
        Cursor cursor = null;
        if (cursors.size() > 0) {
            cursor = cursors.get(0);
        } else {
            // query returns an empty list when there are no rows, so with no ignored numbers the
            // caller gets null rather than an empty list.
            return null;
        }

        // query leaves the cursor past its last row, so moveToFirst rewinds it before the rows are
        // read.
        if (cursor != null && cursor.moveToFirst()) {
            int ins = cursor.getColumnIndex(KEY_PHONE_NUMBER);
            do {
                result.add(cursor.getString(ins));
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return result;
    }

    public boolean isBlocked(String phoneNumber) {
        return !recordHim(phoneNumber);
    }

    /**
     * A failure to create the table is printed and swallowed, and the helper carries on without
     * the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PHONE_NUMBER
                + " TEXT," + KEY_STATUS + " INTEGER" + ")";
        try {
            db.execSQL(CREATE_CONTACTS_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    public List<Cursor> query(String Query) throws Exception {
        return query(Query, null);
    }

    /**
     * The returned list holds the same cursor once per row, not one cursor per row; callers read
     * element 0 and must close it. An empty result closes the cursor and returns an empty list.
     */
    private List<Cursor> query(String Query, String[] args) throws Exception {

        SQLiteDatabase db = this.getWritableDatabase();
        List<Cursor> alc = new ArrayList<>();
        Cursor c;
        c = db.rawQuery(Query, args);
        if (c.moveToFirst()) {
            do {
                alc.add(c);
            } while (c.moveToNext());
        } else {
            c.close();
        }
        return alc;
    }

    /**
     * Example: a stored 501234567 with status 1 and an incoming +972501234567 both normalize to
     * 501234567; the LIKE matches, 1 > 0, and the method returns false. When no row matches, or
     * any exception occurs, it returns true, which means record.
     */
    public boolean recordHim(String phone_number) {
        Log.d("TAG", "PN recordHim before " + phone_number);

        phone_number = getPhoneNumberWithoutCountryCode(phone_number);
        try {
            String selectQuery = "SELECT " + KEY_STATUS + " FROM " + TABLE_NAME + " WHERE " + KEY_PHONE_NUMBER + " LIKE ?";
            Log.d("TAG", "PN recordHim " + phone_number);
            // The leading % makes this a suffix match: any stored number that ends with the
            // looked-up number matches. Only the status of the first matching row is read.
            List<Cursor> cursors = query(selectQuery, new String[]{"%" + phone_number});
            Cursor cursor = null;
            if (cursors.size() > 0) {
                cursor = cursors.get(0);
            } else {
                return true;
            }

            int status;
            try {
                // query left the cursor past its last row, so it is moved back to the first row
                // before the status is read.
                cursor.moveToFirst();
                int ins = cursor.getColumnIndex(KEY_STATUS);
                status = cursor.getInt(ins);
            } finally {
                cursor.close();
            }
            if (status > 0)
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Deletes by exact stored text without normalizing, so the caller has to pass the number in
     * its stored form.
     */
    public void removeContact(String phone_number) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_PHONE_NUMBER + "= ?", new String[]{phone_number});
    }

    /**
     * update a contact's status in the database, adding the contact if it is not there yet
     */
    public void updateContact(String contact_name, int status) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();

        // The lookup compares the normalized form, as addContact stores it.
        contact_name = getPhoneNumberWithoutCountryCode(contact_name);
        // This is an exact match, unlike the suffix LIKE in recordHim.
        String selectQuery = "SELECT " + KEY_STATUS + " FROM " + TABLE_NAME + " WHERE " + KEY_PHONE_NUMBER + " = ?";
        List<Cursor> cursor = query(selectQuery, new String[]{String.valueOf(contact_name)});
        if (cursor.size() > 0) {
            // Only the existence of a row matters, so the cursor is closed before every row with
            // this number is updated.
            cursor.get(0).close();
            String whereClause = KEY_PHONE_NUMBER + "= ?";
            ContentValues values = new ContentValues();
            values.put(KEY_STATUS, status);

            db.update(TABLE_NAME, values, whereClause, new String[]{String.valueOf(contact_name)});
        } else {
            addContact(contact_name, status);
        }
    }
}
