/*
 * Builds and binds Room statements that act on an existing BeatItem by its uid: mode 0 deletes the
 * row, any other mode rewrites all six columns with UPDATE OR ABORT.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.BeatItem;

public final class MetronomeUpdateAdapter extends EntityDeletionOrUpdateAdapter<BeatItem> {

  public final int mode;

  public final void bindEntity(SupportSQLiteStatement statement, BeatItem entity) {
    switch (mode) {
      case 0:
        statement.bindLong(1, entity.uid);
        break;
      default:
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.bpm);
        statement.bindString(3, entity.note);
        statement.bindString(4, entity.beat);
        statement.bindLong(5, entity.createData);
        statement.bindString(6, entity.createRoughData);
        // Position 7 binds uid again for the WHERE clause; since SET also writes uid, a BeatItem
        // with uid 4 rewrites row 4 and keeps its key.
        statement.bindLong(7, entity.uid);
    }
  }

  public MetronomeUpdateAdapter(RoomDatabase database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String createQuery() {
  switch (mode) {
    case 0: return "DELETE FROM `Metronome` WHERE `uid` = ?";
    // If no row has that uid, nothing changes and no error is raised.
    default: return "UPDATE OR ABORT `Metronome` SET `uid` = ?,`bpm` = ?,`note` = ?,`beat` = ?,`createData` = ?,`createRoughData` = ? WHERE `uid` = ?";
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
