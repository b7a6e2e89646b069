package il.co.dorvinor.callrecorder.yoni.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class WhiteListHandler extends SQLiteOpenHelper{

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 3;

    // Database Name
    private static final String DATABASE_NAME = "whitelist";

    // Contacts table name
    public static final String TABLE_NAME = "contacts";

    // Contacts Table Columns names
    public static final String KEY_ID = "id";
    public static final String KEY_PHONE_NUMBER = "phone_number";

    public static final String KEY_STATUS = "status";

    // 0 for yes and 1 for no

    public WhiteListHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PHONE_NUMBER + " TEXT,"
                + KEY_STATUS + " INTEGER" + ")";

        try{
            db.execSQL(CREATE_CONTACTS_TABLE);
        }catch(Exception e){e.printStackTrace();}
    }

    public void addContact(String phone_number, int status){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PHONE_NUMBER, phone_number);
        values.put(KEY_STATUS, status);

        db.insert(TABLE_NAME, null, values);
    }

    public void updateContact(String phone_number, int status) throws Exception{
        SQLiteDatabase db = getWritableDatabase();
        List<Cursor> cVec = null;

        String strSQL = "SELECT " + KEY_STATUS + " FROM " + TABLE_NAME + " WHERE " + KEY_PHONE_NUMBER + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(phone_number));
        cVec = query(strSQL);
        if(cVec.size() > 0){
            cVec.get(0).close();
            String strFilter = KEY_PHONE_NUMBER + "= " + DatabaseUtils.sqlEscapeString(String.valueOf(phone_number));

            ContentValues args = new ContentValues();
            args.put(KEY_STATUS, status);
            db.update(TABLE_NAME, args, strFilter, null);
        }else{
            addContact(phone_number, status);
        }
    }

    public boolean recordHim(String phone_number) throws Exception{
        List<Cursor> cVec = null;

        boolean result = true;

        String strSQL = "SELECT " + KEY_STATUS + " FROM " + TABLE_NAME + " WHERE " + KEY_PHONE_NUMBER + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(phone_number));
        cVec = query(strSQL);
        if(cVec.size() > 0){
            Cursor c = cVec.get(0);
            c.moveToFirst();
            c.getInt(c.getColumnIndex(KEY_STATUS));

            if(c.getInt(c.getColumnIndex(KEY_STATUS)) > 0){
                result = false;
            }
            c.close();
        }

        return result;
    }

    public List<Cursor> query(String query) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();

        List<Cursor> cursorList = new ArrayList<Cursor>();
        Cursor c = db.rawQuery(query, null);

        if(c.moveToFirst()){
            do {
                cursorList.add(c);
            } while (c.moveToNext());
        } else {
            c.close();
        }

        return cursorList;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
