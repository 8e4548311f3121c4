/*
 * Each of the eight constants is the literal text of one column name. Changing a value renames
 * that column for all code that uses the constant.
 */
package app.ads.mediation;

/**
 * Column names of the upload cache table.
 */
public class RecordColumns {
    public static final String COLUMN_RECORD_ID = "record_id";
    public static final String COLUMN_SESSION_ID = "session_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_PAYLOAD = "payload";
    public static final String COLUMN_RETRY_LIMIT = "retry_limit";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_UPLOADED = "uploaded";
    public static final String COLUMN_CONTENT = "content";
}
