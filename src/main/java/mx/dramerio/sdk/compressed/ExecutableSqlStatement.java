package mx.dramerio.sdk.compressed;

public interface ExecutableSqlStatement extends SqlStatement {
    /**
     * Returns the number of rows the statement changed.
     */
    int executeUpdateDelete();
}
