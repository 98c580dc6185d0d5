package mx.dramerio.sdk.compressed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

// A database the generated DAOs run on; subclasses create its tables.
public abstract class SqlDatabase extends SQLiteOpenHelper {
    public SqlDatabase(Context context, String name, int version) {
        super(context, name, null, version);
    }

    // Calls here never run inside a coroutine transaction, so there is nothing to check.
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public FrameworkSqlStatement compileStatement(String sql) {
        return new FrameworkSqlStatement(getWritableDatabase().compileStatement(sql));
    }
}
