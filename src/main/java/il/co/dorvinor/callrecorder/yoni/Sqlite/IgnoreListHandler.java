package il.co.dorvinor.callrecorder.yoni.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of phone numbers, each with a status; a status of 1 or more means the number is not
 * recorded.
 */
public class IgnoreListHandler extends SQLiteOpenHelper {

    /**
     * Any version bump runs onUpgrade, which drops the table and loses every stored entry.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String DATABASE_NAME = "whitelist";
    public static final String TABLE_NAME = "contacts";

    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String KEY_STATUS = "status";
    public static final String KEY_ID = "id";

    private String defaultRegion;

    public IgnoreListHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        try {
            // The SIM country is used as the default region for parsing numbers without a country
            // code; if there is no SIM or the lookup throws, "IL" is used.
            defaultRegion = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
            if (defaultRegion.isEmpty()) defaultRegion = "IL";
        } catch (Exception ex) {
            defaultRegion = "IL";
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE " + TABLE_NAME + "(" +
                    KEY_ID + " INTEGER PRIMARY KEY," +
                    KEY_PHONE_NUMBER + " TEXT," +
                    KEY_STATUS + " INTEGER" +
                    ")");
        } catch (Exception e) {
            // If the create fails, the error is only printed and the table may be missing, so
            // later queries can throw.
            e.printStackTrace();
        }
    }

    public void addContact(String phoneNumber, int status) {
        // Numbers are stored in national form so that matching works with or without a country
        // prefix, e.g. "+972 50-123-4567" is stored as "501234567".
        phoneNumber = getPhoneNumberWithoutCountryCode(phoneNumber);
        Log.d("TAG", "PN addContact " + phoneNumber);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_PHONE_NUMBER, phoneNumber);
        cv.put(KEY_STATUS, status);
        // No uniqueness check is made, so calling this twice stores duplicate rows.
        db.insert(TABLE_NAME, null, cv);
    }

    public void removeContact(String phoneNumber) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        // The number is not normalized here, so it has to match the stored national form exactly.
        db.delete(TABLE_NAME, KEY_PHONE_NUMBER + "= ?", new String[]{phoneNumber});
    }

    public void updateContact(String phoneNumber, int status) throws Exception {
        phoneNumber = getPhoneNumberWithoutCountryCode(phoneNumber);
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + KEY_STATUS + " FROM " + TABLE_NAME + " WHERE " + KEY_PHONE_NUMBER + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(phoneNumber));
        // The cursor list is only used to test whether any row exists.
        List<Cursor> queryResults = query(query);
        if (queryResults.size() > 0) queryResults.get(0).close();

        if (queryResults.size() > 0) {
            String selectQuery = KEY_PHONE_NUMBER + "= " + DatabaseUtils.sqlEscapeString(String.valueOf(phoneNumber));
            ContentValues cv = new ContentValues();
            cv.put(KEY_STATUS, status);
            db.update(TABLE_NAME, cv, selectQuery, null);
        } else {
            // Falls back to an insert when no row holds the normalized number.
            this.addContact(phoneNumber, status);
        }
    }

    public List<String> getAllIgnoreListPhoneNumbers() throws Exception {

        List<String> phoneNumbers = new ArrayList<String>();
        String query = "SELECT " + KEY_PHONE_NUMBER + " FROM " + TABLE_NAME + " WHERE " + KEY_STATUS + " = " + 1;
        List<Cursor> queryResults = query(query);

        // Returns null, not an empty list, when no number has status 1, so callers must check for
        // null.
        if (queryResults.size() <= 0) return null;

        Cursor cursor = queryResults.get(0);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(KEY_PHONE_NUMBER);
            do {
                phoneNumbers.add(cursor.getString(columnIndex));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return phoneNumbers;
    }

    public boolean recordHim(String phoneNumber) throws Exception {
        Log.d("TAG", "PN recordHim before " + phoneNumber);
        String tempPhoneNuber = getPhoneNumberWithoutCountryCode(phoneNumber);
        Log.d("TAG", "PN recordHim " + tempPhoneNuber);
        // The leading % makes this a suffix match, so a stored "501234567" also matches a caller
        // number that keeps a prefix in front of those digits.
        String query = "SELECT " + KEY_STATUS + " FROM " + TABLE_NAME + " WHERE " + KEY_PHONE_NUMBER + " LIKE " + DatabaseUtils.sqlEscapeString("%" + tempPhoneNuber);
        List<Cursor> queryResults = query(query);
        // Numbers with no entry are recorded by default.
        if (queryResults.size() <= 0) return true;

        Cursor cursor = queryResults.get(0);
        cursor.moveToFirst();
        int status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
        cursor.close();
        // Only the first matching row is read; a status of zero or below means record.
        return status <= 0;
    }



    private String getPhoneNumberWithoutCountryCode(String phoneNumber) {
        try {
            // Numbers starting with "*", such as service codes, are returned unchanged.
            if (phoneNumber != null && phoneNumber.startsWith("*")) return phoneNumber;
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber numberProto = phoneNumberUtil.parse(phoneNumber, defaultRegion);
            String phoneNumberWithoutCountryCode = String.valueOf(numberProto.getNationalNumber());
            return phoneNumberWithoutCountryCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If parsing fails, including on null input, the input is returned as it was.
        return phoneNumber;
    }

    public List<Cursor> query(String query) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        List<Cursor> result = new ArrayList<Cursor>();
        // Every list entry points to this same cursor, so the size equals the row count while each
        // element shares the final cursor position.
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor);
            } while (cursor.moveToNext());
        }
        if (result.isEmpty()) cursor.close();
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Upgrade drops all data rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
