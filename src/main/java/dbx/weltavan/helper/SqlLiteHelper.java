/*
 * Wraps SQLiteOpenHelper so the schema comes from the constructor's arrays. onCreate builds one
 * CREATE TABLE IF NOT EXISTS statement per table; onUpgrade runs it again, which adds missing
 * tables but never alters existing ones. insert, update, delete and select open the database on
 * each call and return the SQLite row id, a row count or an open Cursor.
 */
package dbx.weltavan.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite database of the old generation, made from parallel arrays: table i has the columns
 * fieldNames[i] with the types fieldTypes[i]. Rows go in and out by column name arrays; a null
 * value is left out of an insert (so an autoincrement Id gets its number).
 */
public class SqlLiteHelper extends SQLiteOpenHelper {
    private final String[] tables;
    private final String[][] fieldNames;
    private final String[][] fieldTypes;

    public SqlLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                         String[] tables, String[][] fieldNames, String[][] fieldTypes) {
        super(context, name, factory, version);
        this.tables = tables;
        this.fieldNames = fieldNames;
        this.fieldTypes = fieldTypes;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stops at the shorter of tables and fieldNames, so a table with no entry in fieldNames is
        // not created.
        for (int t = 0; t < tables.length && t < fieldNames.length; t++) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tables[t]).append(" (");
            for (int i = 0; i < fieldNames[t].length; i++) {
                if (i > 0) sql.append(", ");
                // For example, names {"Id","Name"} with types {"INTEGER PRIMARY KEY
                // AUTOINCREMENT","TEXT"} give "(Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT)".
                // fieldTypes[t] must be at least as long as fieldNames[t], or this throws
                // ArrayIndexOutOfBoundsException.
                sql.append(fieldNames[t][i]).append(' ').append(fieldTypes[t][i]);
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only new tables appear; columns added to an existing table's arrays never reach the
        // database this way.
        onCreate(db);
    }

    private static ContentValues values(String[] columns, String[] values) {
        ContentValues cv = new ContentValues();
        // Pairs names and values up to the shorter array and drops the extras; every value is
        // stored as a string.
        for (int i = 0; i < columns.length && i < values.length; i++)
            if (values[i] != null) cv.put(columns[i], values[i]);
        return cv;
    }

    public long insert(String table, String[] columns, String[] values) {
        // insert, not insertOrThrow, so a row SQLite rejects gives -1 instead of an exception.
        return getWritableDatabase().insert(table, null, values(columns, values));
    }

    public int update(String table, String[] columns, String[] values, String whereClause, String[] whereArgs) {
        // Null values are skipped here too, so update can never set a column to NULL.
        return getWritableDatabase().update(table, values(columns, values), whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public Cursor select(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy) {
        // The caller owns the returned Cursor and must close it.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
