/*
 * Keeps upload events in one SQLite table. insertRecord adds a row per event, queryRecords reads
 * the contents of one id and type back in insertion order, and deleteRecords removes all of them.
 * Every public method is synchronized on the helper, so calls from different threads run one at a
 * time. The date filter compares text, so it follows date order only while create dates are
 * fixed-width text such as yyyy-MM-dd.
 */
package app.ads.mediation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Events waiting for upload, kept by record id (a category) and type. The name column holds the
 * event's create date.
 */
public class CacheDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ad_upload_cache.db";
    private static final String TABLE = "records";

    public CacheDatabase(Context context) {
        // Schema version 1; raising it runs onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + RecordColumns.COLUMN_RECORD_ID + " INTEGER, "
                + RecordColumns.COLUMN_TYPE + " INTEGER, "
                + RecordColumns.COLUMN_SESSION_ID + " TEXT, "
                + RecordColumns.COLUMN_NAME + " TEXT, "
                + RecordColumns.COLUMN_PAYLOAD + " TEXT, "
                + RecordColumns.COLUMN_CONTENT + " TEXT, "
                + RecordColumns.COLUMN_RETRY_LIMIT + " INTEGER DEFAULT 3, "
                + RecordColumns.COLUMN_UPLOADED + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so events not yet uploaded are lost when the version
        // changes.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void insertRecord(int recordId, int type, String content, String createDate) {
        // CacheRecord supplies record id and content; type and create date are put afterwards, so
        // they replace any value it set for those columns.
        CacheRecord record = new CacheRecord();
        record.recordId = recordId;
        record.content = content;
        ContentValues values = record.toContentValues();
        values.put(RecordColumns.COLUMN_TYPE, type);
        values.put(RecordColumns.COLUMN_NAME, createDate);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The contents of the records of that id and type created at or after fromDate ("" for all),
     * oldest first.
     */
    public synchronized List<String> queryRecords(int recordId, int type, String fromDate) {
        List<String> contents = new ArrayList<>();
        // IFNULL makes a row with no create date compare as '', so such rows match only the ""
        // filter; a null fromDate becomes "" and returns every row. Ordering by _id gives
        // insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE, null,
                RecordColumns.COLUMN_RECORD_ID + " = ? AND " + RecordColumns.COLUMN_TYPE + " = ? AND IFNULL(" + RecordColumns.COLUMN_NAME + ", '') >= ?",
                new String[]{String.valueOf(recordId), String.valueOf(type), fromDate == null ? "" : fromDate},
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                CacheRecord record = new CacheRecord();
                record.fillFromCursor(cursor);
                contents.add(record.getContent());
            }
        } finally {
            // Closed in finally, so the cursor is released even when fillFromCursor throws.
            cursor.close();
        }
        return contents;
    }

    public synchronized void deleteRecords(int recordId, int type) {
        // Deletes every row of that id and type, including rows inserted after the last
        // queryRecords.
        getWritableDatabase().delete(TABLE, RecordColumns.COLUMN_RECORD_ID + " = ? AND " + RecordColumns.COLUMN_TYPE + " = ?",
                new String[]{String.valueOf(recordId), String.valueOf(type)});
    }
}
