/*
 * Runs a prepared SELECT on Metronome and turns every cursor row into a BeatItem, looking columns
 * up by name so their position in the result does not matter. RxRoom.createSingle calls it on
 * subscription; the cursor is closed whether or not mapping fails, and the query is released when
 * this task is finalized.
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

import app.entity.BeatItem;

public final class MetronomeQueryTask implements Callable<List<BeatItem>> {

  public final MetronomeDaoImpl dao;

  public final RoomSQLiteQuery query;

  public MetronomeQueryTask(
          MetronomeDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    query.release();
  }

  @Nullable
  @Override
  public List<BeatItem> call() throws Exception {
      Cursor cursor = DBUtil.query(dao.database, query, false, null);
      try {
      // getColumnIndexOrThrow throws if a column is absent, so a renamed column fails the Single
      // instead of yielding default values.
      int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
      int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(cursor, "bpm");
      int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
      int _cursorIndexOfBeat = CursorUtil.getColumnIndexOrThrow(cursor, "beat");
      int _cursorIndexOfCreateData = CursorUtil.getColumnIndexOrThrow(cursor, "createData");
      int _cursorIndexOfCreateRoughData =
              CursorUtil.getColumnIndexOrThrow(cursor, "createRoughData");
      // Sized to the row count; an empty table gives an empty list, not an error.
      List<BeatItem>  _result = new ArrayList<BeatItem>(cursor.getCount());
      while (cursor.moveToNext()) {
        final long _item;
        _item = cursor.getLong(_cursorIndexOfUid);
        final int _item_1;
        _item_1 = cursor.getInt(_cursorIndexOfBpm);
        final String _item_2;
        _item_2 = cursor.getString(_cursorIndexOfNote);
        final String _item_3;
        _item_3 = cursor.getString(_cursorIndexOfBeat);
        final long _item_4;
        _item_4 = cursor.getLong(_cursorIndexOfCreateData);
        final String _item_5;
        _item_5 = cursor.getString(_cursorIndexOfCreateRoughData);
        // BeatItem's constructor takes bpm last, after createRoughData, unlike the column order,
        // so the arguments here must follow the constructor.
        final BeatItem _item_6 = new BeatItem(_item, _item_2, _item_3, _item_4, _item_5, _item_1);
        _result.add(_item_6);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
