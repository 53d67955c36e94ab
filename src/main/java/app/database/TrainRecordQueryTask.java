/*
 * Runs a prepared SELECT on trainRecord and turns every cursor row into a TrainRecord, finding
 * columns by name so their position in the result does not matter. RxRoom.createSingle calls it on
 * subscription, the cursor is closed in a finally block whether mapping succeeds or throws, and
 * the pooled query is released when this task is finalized.
 */
package app.database;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.TrainRecord;

public final class TrainRecordQueryTask implements Callable<List<TrainRecord>> {

  public final TrainRecordDaoImpl dao;

  public final RoomSQLiteQuery query;

  public TrainRecordQueryTask(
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
  public List<TrainRecord> call() throws Exception {
    // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Each lookup throws if its column is absent, failing the Single instead of filling
      // defaults.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfCreateData = CursorUtil.getColumnIndexOrThrow(_cursor, "createData");
      final int _cursorIndexOfCreateRoughData = CursorUtil.getColumnIndexOrThrow(_cursor, "createRoughData");
      // Sized to the row count; no matching rows gives an empty list, not an error.
      final List<TrainRecord> _result = new ArrayList<TrainRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrainRecord _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final long _tmpCreateData;
        _tmpCreateData = _cursor.getLong(_cursorIndexOfCreateData);
        final String _tmpCreateRoughData;
        _tmpCreateRoughData = _cursor.getString(_cursorIndexOfCreateRoughData);
        // The arguments follow TrainRecord's constructor, which here matches the column order uid,
        // type, level, score, grade, createData, createRoughData.
        _item = new TrainRecord(_tmpUid,_tmpType,_tmpLevel,_tmpScore,_tmpGrade,_tmpCreateData,_tmpCreateRoughData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
