package db;

/**
 * Runs a compiled SQL statement whose parameters are bound.
 */
public interface SqlExecutor extends SqlBinder {
    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    int executeUpdateDelete();

    /** Runs an INSERT and returns the new row's id, or -1. */
    long executeInsert();
}
