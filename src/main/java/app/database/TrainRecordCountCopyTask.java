/*
 * Reads one long from the first column of the first row of a bound query, such as a COUNT(*), when
 * RxRoom calls it. A missing row or a NULL value becomes an EmptyResultSetException naming the
 * SQL, and the cursor is closed in both cases.
 */
package app.database;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class TrainRecordCountCopyTask implements Callable<Long> {

  public final TrainRecordDaoImpl dao;

  public final RoomSQLiteQuery query;

  public TrainRecordCountCopyTask(
          TrainRecordDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    query.release();
  }

  @Nullable
  @Override
  public Long call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if(_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      // For COUNT(*) SQLite always returns one non-NULL row, so zero matches give 0L rather than
      // this exception.
      if (_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
