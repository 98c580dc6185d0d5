package mx.dramerio.sdk.compressed;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class DbUtils {
    public static Cursor query(SqlDatabase db, SqlQuery query, boolean maybeCopy, CancellationSignal signal) {
        // The SQL runs with no bind arguments; the signal can cancel the query.
        return db.getReadableDatabase().rawQuery(query.sql, null, signal);
    }
}
