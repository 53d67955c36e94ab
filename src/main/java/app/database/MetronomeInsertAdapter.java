/*
 * Binds a BeatItem's six fields to a Room insert statement whose conflict rule depends on mode: 0
 * gives INSERT OR IGNORE, any other value INSERT OR REPLACE.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.BeatItem;

public final class MetronomeInsertAdapter extends EntityInsertionAdapter<BeatItem> {

  public final int mode;

  /**
   * Fills positions 1 to 6 in the column order of createQuery; note, beat and createRoughData go
   * through bindString, so they must be non-null.
   */
  public final void bindEntity(SupportSQLiteStatement statement, BeatItem entity) {
    switch (mode) {
      case 0:
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.bpm);
        statement.bindString(3, entity.note);
        statement.bindString(4, entity.beat);
        statement.bindLong(5, entity.createData);
        statement.bindString(6, entity.createRoughData);
        break;
      default:
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.bpm);
        statement.bindString(3, entity.note);
        statement.bindString(4, entity.beat);
        statement.bindLong(5, entity.createData);
        statement.bindString(6, entity.createRoughData);
    }
  }

  public MetronomeInsertAdapter(RoomDatabase database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String createQuery() {
  switch (mode) {
    // nullif(?, 0) turns a bound uid of 0 into NULL, while any other uid, say 7, is written as
    // given; under IGNORE a clashing row leaves the table unchanged.
    case 0: return "INSERT OR IGNORE INTO `Metronome` (`uid`,`bpm`,`note`,`beat`,`createData`,`createRoughData`) VALUES (nullif(?, 0),?,?,?,?,?)";
    default: return "INSERT OR REPLACE INTO `Metronome` (`uid`,`bpm`,`note`,`beat`,`createData`,`createRoughData`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }
  }

  @Override
  public final void bind( SupportSQLiteStatement statement, BeatItem value) {
  switch (mode) {
    case 0: this.bindEntity(statement, value);
    break;
    default: this.bindEntity(statement, value);
  }
  }
}
