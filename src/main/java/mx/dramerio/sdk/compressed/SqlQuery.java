package mx.dramerio.sdk.compressed;

public final class SqlQuery {
    public final String sql;

    private SqlQuery(String sql) {
        this.sql = sql;
    }

    // No query here binds arguments, so only the SQL is kept.
    public static SqlQuery acquire(String sql, int argCount) {
        return new SqlQuery(sql);
    }

    // Queries are not pooled, so there is nothing to return.
    public void release() {
    }
}
