/*
 * Adapts an Android SQLiteProgram to the SqlBinder interface, forwarding each bind and close call
 * unchanged.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

import db.SqlBinder;

public class SqlProgram implements SqlBinder {
    public final SQLiteProgram program;

    public SqlProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindLong(int index, long value) {
        // Indexes pass straight through, and SQLite parameter indexes start at 1.
        program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void close() {
        // Closes the wrapped program itself, so any other holder of the same SQLiteProgram also
        // sees it closed.
        program.close();
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
