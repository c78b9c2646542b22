/*
 * SQLiteOpenHelper for a single table of pending events. Every access method is synchronized on
 * the helper, so calls from different threads run one at a time. Rows keep the event's JSON text
 * and its retry count, and getAllEvents returns them in id order, which is the order they were
 * inserted.
 */
package com.dalraren.omnisegment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The events not sent yet, kept in a database so that they outlive the process (EventManager).
 */
class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE = "omnisegment_events.db";
    private static final String TABLE = "events";

    DBHelper(Context context) {
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops ids from being reused after deletes, so an id that a DBEvent still
        // holds never names a later event.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL, "
                + "retry_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the event and gives it its row id.
     */
    synchronized void insert(DBEvent event) {
        ContentValues values = new ContentValues();
        values.put("content", event.content);
        values.put("retry_count", event.retryCount);
        // SQLiteDatabase.insert returns -1 on failure, and that value then becomes the event's id.
        event.id = getWritableDatabase().insert(TABLE, null, values);
    }

    synchronized List<DBEvent> getAllEvents() {
        List<DBEvent> events = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "content", "retry_count"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                events.add(new DBEvent(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)));
            }
        }
        return events;
    }

    synchronized void update(DBEvent event) {
        ContentValues values = new ContentValues();
        values.put("retry_count", event.retryCount);
        // Only retry_count is written, since content is final in DBEvent. Updating an id that no
        // longer exists changes no rows.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(event.id)});
    }

    synchronized void delete(long id) {
        // Deleting an unknown id affects no rows.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
