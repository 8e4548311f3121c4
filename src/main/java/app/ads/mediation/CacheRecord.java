/*
 * Holds one cached row and converts it between a database Cursor and ContentValues. fillFromCursor
 * copies only the columns the cursor actually has, and toContentValues writes a narrower set back.
 * A read-then-write round trip keeps only recordId, uploaded, sessionId, content and a short
 * payload.
 */
package app.ads.mediation;

import android.content.ContentValues;
import android.database.Cursor;

public class CacheRecord extends RecordBase
{
    public int    recordId;
    public int    type      = 0;
    public int    priority  = 0;
    public int    attempts  = 0;
    public int    retryLimit = 3;
    public boolean synced = false;
    public String serverId = "-1";
    public String sessionId;
    public boolean uploaded = false;
    private boolean loaded = false;

    public String  payload;
    public String  content;
    public CacheRecord next;


    public String getContent() {
        return content;
    }

    /**
     * A null cursor does nothing and leaves loaded unchanged. Any column missing from the
     * projection (getColumnIndex returns -1) keeps the field's current value, such as type 0 or
     * retryLimit 3.
     */
    public void fillFromCursor(Cursor c)
    {
        if (c != null)
        {
            int col;
            col = c.getColumnIndex(RecordColumns.COLUMN_RECORD_ID);
            if (col != -1)
            {
                recordId = c.getInt(col);
            }

            col = c.getColumnIndex(RecordColumns.COLUMN_SESSION_ID);
            if (col != -1)
            {
                sessionId = c.getString(col);
            }


            col = c.getColumnIndex(RecordColumns.COLUMN_TYPE);
            if (col != -1)
            {
                type = c.getInt(col);
            }

            col = c.getColumnIndex(RecordColumns.COLUMN_PAYLOAD);
            if (col != -1)
            {
                payload = c.getString(col);
            }

            col = c.getColumnIndex(RecordColumns.COLUMN_RETRY_LIMIT);
            if (col != -1)
            {
                retryLimit = c.getInt(col);
            }

            col = c.getColumnIndex(RecordColumns.COLUMN_NAME);
            if (col != -1)
            {
                name = c.getString(col);
            }

            col = c.getColumnIndex(RecordColumns.COLUMN_UPLOADED);
            if (col != -1)
            {
                // Only a stored integer 1 counts as uploaded; 0, 2 or any other value gives false.
                uploaded = (c.getInt(col) == 1);
            }

            col = c.getColumnIndex(RecordColumns.COLUMN_CONTENT);
            if (col != -1)
            {
                content = c.getString(col);
            }

            loaded = true;
        }
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * type, priority, attempts, retryLimit, name and the other flags are not put here, so this
     * method does not store them.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RecordColumns.COLUMN_RECORD_ID, recordId);
        contentValues.put(RecordColumns.COLUMN_UPLOADED, uploaded);
        contentValues.put(RecordColumns.COLUMN_SESSION_ID, sessionId);

        //数据包小于2048字节时才保存
        if(this.payload != null && (this.payload.getBytes().length < 2048))
        {
            // The size test counts bytes in the platform default charset, not characters. A
            // payload of 1,000 three-byte characters is 3,000 bytes, so it is left out even though
            // its length is 1,000.
            contentValues.put(RecordColumns.COLUMN_PAYLOAD, this.payload);
        }

        contentValues.put(RecordColumns.COLUMN_CONTENT, this.content);
        return contentValues;
    }

}
