/*
 * Base for database access classes. It holds the DatabaseHandler and the database it opened, and
 * it implements DatabaseErrorHandler, so subclasses supply onCorruption. initHelper opens a
 * readable or writable database by DBMode code, and the protected helpers run plain inserts and
 * full-table queries on that database.
 */
package htet.previous.year.papers.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * base class for handling database operations
 */
public abstract class DbBaseModel implements DatabaseErrorHandler {

    protected DatabaseHandler baseDBHelper;
    protected SQLiteDatabase database;

    public DbBaseModel(DatabaseHandler dbHelper) {
        baseDBHelper = dbHelper;
    }

    protected void initHelper(int mode) throws SQLException {
        if (mode == DBMode.MODE_READ) {
            database = baseDBHelper.getReadableDatabase();
        } else if (mode == DBMode.MODE_WRITE) {
            database = baseDBHelper.getWritableDatabase();
        }
    }

    //to add data to the table
    protected long addData(String table, ContentValues contentValues) {
        long result = 0;
        // A read-only database is left untouched and 0 is returned. Otherwise the result is the
        // row id from insert, which is -1 on failure.
        if (!database.isReadOnly()) {
            result = database.insert(table, null, contentValues);
        }
        return result;
    }

    protected Cursor getData(String tableName, String[] projection) {
        return database.query(tableName, projection, null, null, null, null, null);
    }

    /**
     * Opens the writable database if none is held and returns 0 for any daysAgo.
     */
    protected int removeOldData(int daysAgo) {
        int result = 0;
        if (database == null) {
            database = baseDBHelper.getWritableDatabase();
        }
        return result;
    }


    /**
     * Mode codes for initHelper. A value other than these two opens nothing.
     */
    protected static class DBMode {
        public static int MODE_READ = 10001;
        public static int MODE_WRITE = 10002;
    }
}
