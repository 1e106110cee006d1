/*
 * Creates the app's local SQLite database through SQLiteOpenHelper. The helper opens or creates
 * the file on first use and runs onCreate only when the file is new.
 */
package org.linphone.mode;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: table msgdoundofflist lists the user ids whose messages are muted. */
public class SQLiteDataBaseHelp extends SQLiteOpenHelper {
    private static final String DB_NAME = "ltlinphone.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file and calls
     * onUpgrade when this one is higher.
     */
    private static final int DB_VERSION = 1;

    public SQLiteDataBaseHelp(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint rejects a second row with the same userid, so each id is listed at
        // most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS msgdoundofflist (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
