package mx.dramerio.sdk.compressed;

public abstract class EntityDeletionAdapter<T> extends SharedSqlStatement {
    public EntityDeletionAdapter(SqlDatabase database) {
        super(database);
    }

    /**
     * Subclasses bind one entity's values into the shared statement.
     */
    public abstract void bind(SqlStatement stmt, T entity);
}
