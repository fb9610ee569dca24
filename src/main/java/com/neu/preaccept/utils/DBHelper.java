/*
 * Provides one lazily created helper for my_database.db at version 1. The constructor opens a
 * writable database at once, so the first getInstance call creates the file and runs onCreate.
 * onCreate builds a table keyed by outorderid with title and idcardinfo text columns. The upgrade
 * hook does nothing.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private Context mContext;
    public static final int DB_VERSION = 1;
    public static final String TITLE = "title";
    public static final String TABLE_NAME = "goonorderidtest";
    public static final String OUTORDERID = "outorderid";
    public static final String IDCARDINFO = "idcardinfo";
    public static final String AGE = "age";
    public static final String NAME = "name";
    public static final String DB_NAME= "my_database.db";


    private SQLiteDatabase mSqLiteDatabase;
    private static DBHelper mDatabaseHelper;

    public static DBHelper getInstance(Context context) {
        // The context passed on the first call is kept, and later calls ignore theirs.
        if (mDatabaseHelper == null) {
            mDatabaseHelper = new DBHelper(context);
        }
        return mDatabaseHelper;
    }


    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
        mSqLiteDatabase = getWritableDatabase();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        final String SQL_CREATE_TABLE = "create table " + TABLE_NAME +
                "(" + OUTORDERID + " text primary key, " +
                TITLE + " text, " +
                IDCARDINFO + " text)";
        db.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
