/*
 * Runs SqlStatement against an in-memory SQLite database, made by create with a null cursor
 * factory, under Robolectric. An insert binds text, real, blob and null parameters, an update
 * binds a real and a row id, and a query then reads the row back to check each value arrived
 * unchanged.
 */
package sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlStatementTest {

    @Test
    public void bindsValuesAsParametersForAnInsertAndAnUpdate() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE scores (id INTEGER PRIMARY KEY, name TEXT, points REAL, data BLOB, note TEXT)");
        // Text that would end the statement and drop the table if pasted into the SQL; bound as a
        // parameter, it must be stored as plain text and the table must survive.
        String name = "x'); DROP TABLE scores; --";

        SqlStatement insert = new SqlStatement(db.compileStatement(
                "INSERT INTO scores (name, points, data, note) VALUES (?, ?, ?, ?)"));
        insert.bindString(1, name);
        insert.bindDouble(2, 1.5);
        insert.bindBlob(3, new byte[] {1, 2});
        insert.bindNull(4);
        long id = insert.executeInsert();
        insert.close();
        // The first row of an empty table with an INTEGER PRIMARY KEY gets rowid 1.
        assertEquals(1L, id);

        SqlStatement update = new SqlStatement(db.compileStatement("UPDATE scores SET points = ? WHERE id = ?"));
        update.bindDouble(1, 2.5);
        update.bindLong(2, id);
        assertEquals(1, update.executeUpdateDelete());
        // Only the id is rebound, so the points value of 2.5 bound before is expected to stay; no
        // row has id 99, so the update changes 0 rows.
        update.bindLong(2, 99);
        assertEquals(0, update.executeUpdateDelete());
        update.close();

        try (Cursor row = db.rawQuery("SELECT name, points, data, note FROM scores", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(name, row.getString(0));
            assertEquals(2.5, row.getDouble(1), 0);
            assertArrayEquals(new byte[] {1, 2}, row.getBlob(2));
            assertTrue(row.isNull(3));
        }
        db.close();
    }
}
