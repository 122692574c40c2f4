/*
 * Stores, clears and observes rows of the connections table through Room. The constructor builds
 * two reusable pieces once per database instance: an insert adapter and a shared delete statement.
 * The two suspend methods hand their work to CoroutinesRoom.execute inside a transaction and
 * finish with Unit. getAllConnections returns a Flow that re-reads the table whenever Room reports
 * that it changed.
 */
package com.garbenia.myapplicationlatest.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectionsDao_Impl implements ConnectionsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ConnectionsDto> __insertionAdapterOfConnectionsDto;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConnections;

  public ConnectionsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfConnectionsDto = new EntityInsertionAdapter<ConnectionsDto>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a DTO with id 0 is inserted with a NULL id
        // while id 7 stays 7; OR REPLACE replaces a row that hits a unique constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `connections` (`name`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      // Binds name, type and id to placeholders 1, 2 and 3 in the order the INSERT lists their
      // columns, so changing one order without the other writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectionsDto value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // id is always bound as a number, unlike name and type, so only nullif in the query can
        // turn it into NULL.
        stmt.bindLong(3, value.getId());
      }
    };
    // The delete statement is compiled once and shared; acquire and release around each use let
    // calls reuse it.
    this.__preparedStmtOfDeleteAllConnections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM connections";
        return _query;
      }
    };
  }

  @Override
  public Object insertConnections(final ConnectionsDto connection,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable as a transaction, and the suspend call resumes
    // $completion once it returns.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfConnectionsDto.insert(connection);
          // Marking success before endTransaction commits the insert; if insert throws, this line
          // is skipped and endTransaction rolls the insert back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllConnections(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction opens and given back in finally, so
        // it is returned even when the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConnections.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAllConnections.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ConnectionsDto>> getAllConnections() {
    // Emits at most the five rows with the highest id, newest first, so rows beyond those five
    // never reach observers.
    final String _sql = "SELECT * FROM connections ORDER BY id DESC LIMIT 5";
    // Acquired once per getAllConnections call and reused by every re-run of the callable below;
    // the 0 means the query has no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs reads outside a transaction; listing the connections table makes Room re-run call
    // each time that table is invalidated and emit the new list.
    return CoroutinesRoom.createFlow(db, false, new String[]{"connections"}, new Callable<List<ConnectionsDto>>() {
      @Override
      public List<ConnectionsDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws instead of reading the wrong
          // index.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ConnectionsDto> _result = new ArrayList<ConnectionsDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConnectionsDto _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpId;
            // getInt narrows id to int, so an id above Integer.MAX_VALUE comes back wrong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new ConnectionsDto(_tmpName,_tmpType,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, tying its lifetime to
      // the Flow rather than to one read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // An empty list means this DAO relies on no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
