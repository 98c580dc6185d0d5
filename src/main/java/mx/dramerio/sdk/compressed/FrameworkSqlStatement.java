package mx.dramerio.sdk.compressed;

import android.database.sqlite.SQLiteStatement;

/**
 * Wraps a platform SQLiteStatement; callers such as the insertion adapter also use the delegate
 * directly.
 */
public final class FrameworkSqlStatement implements ExecutableSqlStatement {
    public final SQLiteStatement delegate;

    public FrameworkSqlStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }
}
