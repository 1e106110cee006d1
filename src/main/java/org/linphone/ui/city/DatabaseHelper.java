/*
 * Opens a versioned SQLite database with three tables: recent city names with a date, search keys
 * with a type, and keywords paired with an xqid. Fresh installs get all three from onCreate, while
 * databases still at version 1 gain only the keyword table in onUpgrade.
 */
package org.linphone.ui.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String name = "sdfdsfdf_city";

    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing databases, so any new table
     * must be created in both methods.
     */
    private static final int version = 2;

    public DatabaseHelper(Context context) {

        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS recentcity (id integer primary key autoincrement, name varchar(40), date INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SSLS_TABLENAME+" (id integer primary key autoincrement,Key varchar(20) not null,ssType varchar(20))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+SSLS_FCW_V2_TABLENAME+" (id integer primary key autoincrement,KeyWord varchar(20) not null,xqid varchar(20) not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 databases lack the keyword table, and IF NOT EXISTS makes the statement
        // harmless if the table is already there.
        if(oldVersion == 1){
            db.execSQL("CREATE TABLE IF NOT EXISTS "+SSLS_FCW_V2_TABLENAME+" (id integer primary key autoincrement,KeyWord varchar(20) not null,xqid varchar(20) not null)");
        }
    }

    public static final String SSLS_TABLENAME = "sousuoLs";
    public static final String SSLS_FCW_V2_TABLENAME = "fcwv2search";
}
