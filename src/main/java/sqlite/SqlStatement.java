/*
 * Adds execution to SqlProgram for an SQLiteStatement, keeping it typed as a statement beside the
 * base's program field.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

import db.SqlExecutor;

public class SqlStatement extends SqlProgram implements SqlExecutor {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override public int executeUpdateDelete() {
        // Returns the number of rows affected.
        return statement.executeUpdateDelete();
    }

    @Override public long executeInsert() {
        // Returns the new row id, or -1 if the insert failed.
        return statement.executeInsert();
    }
}
