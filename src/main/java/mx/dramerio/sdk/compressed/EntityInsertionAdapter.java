package mx.dramerio.sdk.compressed;

public abstract class EntityInsertionAdapter<T> extends SharedSqlStatement {
    public EntityInsertionAdapter(SqlDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement stmt, T entity);

    /**
     * One shared statement is rebound for each entity. It is released even when an insert throws.
     * The statement that is acquired must be a FrameworkSqlStatement.
     */
    public final void insert(T[] entities) {
        SqlStatement stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                ((FrameworkSqlStatement) stmt).delegate.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }
}
