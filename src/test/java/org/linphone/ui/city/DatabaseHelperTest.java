/*
 * Checks DatabaseHelper's schema against Robolectric's SQLite. A fresh database opened through the
 * helper must hold all three tables at version 2, and running onUpgrade from 1 to 2 on a database
 * built by hand must add the FCW v2 table.
 */
package org.linphone.ui.city;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Reads the table names from SQLite's own catalog, sqlite_master.
     */
    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    @Test
    public void freshInstallCreatesTheThreeTables() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Set<String> names = tables(db);
        assertTrue(names.contains("recentcity"));
        assertTrue(names.contains(DatabaseHelper.SSLS_TABLENAME));
        assertTrue(names.contains(DatabaseHelper.SSLS_FCW_V2_TABLENAME));
        assertEquals(2, db.getVersion());
        db.close();
    }

    @Test
    public void upgradeFromVersionOneAddsTheFcwV2Table() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // create(null) gives an in-memory database that the helper never touched and that holds
        // only the version-one recentcity table, so the new table can only come from onUpgrade.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE recentcity (id integer primary key autoincrement, name varchar(40), date INTEGER)");
        helper.onUpgrade(db, 1, 2);
        assertTrue(tables(db).contains(DatabaseHelper.SSLS_FCW_V2_TABLENAME));
        db.close();
    }
}
