package mx.dramerio.sdk.compressed;

import java.util.concurrent.atomic.AtomicBoolean;

// One compiled statement reused by successive callers; a caller arriving while it is in use gets a fresh one.
public abstract class SharedSqlStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final SqlDatabase database;
    private volatile FrameworkSqlStatement statement;

    public SharedSqlStatement(SqlDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqlStatement acquire() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(SqlStatement stmt) {
        if (stmt == statement) {
            inUse.set(false);
        }
    }
}
