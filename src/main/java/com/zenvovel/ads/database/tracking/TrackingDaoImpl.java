package com.zenvovel.ads.database.tracking;

import android.database.Cursor;

import com.zenvovel.ads.database.entities.UserTracking;

import java.util.ArrayList;
import java.util.List;

import mx.dramerio.sdk.compressed.DbUtils;
import mx.dramerio.sdk.compressed.EntityDeletionAdapter;
import mx.dramerio.sdk.compressed.EntityInsertionAdapter;
import mx.dramerio.sdk.compressed.ExecutableSqlStatement;
import mx.dramerio.sdk.compressed.FrameworkSqlStatement;
import mx.dramerio.sdk.compressed.ParcelUtils;
import mx.dramerio.sdk.compressed.SharedSqlStatement;
import mx.dramerio.sdk.compressed.SqlDatabase;
import mx.dramerio.sdk.compressed.SqlQuery;
import mx.dramerio.sdk.compressed.SqlStatement;

/**
 * Data-access implementation for the `trackings` table. Writes run inside a transaction; the
 * Cursor and statements are always released in finally blocks.
 */
public final class TrackingDaoImpl implements TrackingDao {
  public final SqlDatabase __db;
  public final EntityInsertionAdapter<UserTracking> __insertionAdapterOfUserTracking;
  public final SharedSqlStatement __preparedStmtOfDeleteAll;
  public TrackingDaoImpl(SqlDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTracking = new EntityInsertionAdapter<UserTracking>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing id overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `trackings` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, UserTracking entity) {
        // A null id is bound as SQL NULL. A non-null Integer is widened to long for binding.
        if (entity.getId() == null) {
          ((FrameworkSqlStatement) stmt).delegate.bindNull(1);
        } else {
          ((FrameworkSqlStatement) stmt).delegate.bindLong(1, entity.getId().intValue());
        }
        if (entity.getData() == null) {
          ((FrameworkSqlStatement) stmt).delegate.bindNull(2);
        } else {
          ((FrameworkSqlStatement) stmt).delegate.bindString(2, entity.getData());
        }
      }
    };
    // The deletion adapter is created but never kept.
    new EntityDeletionAdapter<UserTracking>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trackings` WHERE `id` = ?";
      }

      @Override
      public void bind(SqlStatement stmt, UserTracking entity) {
        if (entity.getId() == null) {
          ((FrameworkSqlStatement) stmt).delegate.bindNull(1);
        } else {
          ((FrameworkSqlStatement) stmt).delegate.bindLong(1, entity.getId().intValue());
        }
      }
    };
    // One shared statement serves every deleteAll call. It is acquired and released around each
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trackings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserTracking... item) {
    // Every item goes into one transaction, so the batch commits as a whole or not at all.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfUserTracking.insert(item);
      this.__db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, endTransaction rolls back whatever the adapter had
      // already written.
      this.__db.endTransaction();
    }
  }

  @Override
  public List<UserTracking> getAll() {
    final String _sql = "SELECT * FROM trackings";
    // The query takes no bind arguments, hence the count of 0.
    final SqlQuery _statement = SqlQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtils.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = ParcelUtils.columns.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfData = ParcelUtils.columns.getColumnIndex(_cursor, "data");
      // The row count only sizes the list up front. An empty table gives an empty list, never
      // null.
      final List<UserTracking> _result = new ArrayList<UserTracking>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserTracking _item;
        final Integer _tmpId;
        // A NULL id is kept as a null Integer, not read as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new UserTracking(_tmpId,_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run on success and on exceptions, so the cursor is closed and the query object is
      // returned each time.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. The finally block hands it back
    // even when the delete throws.
    final SqlStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    final ExecutableSqlStatement _executable = (ExecutableSqlStatement) _stmt;
    try {
      _executable.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
