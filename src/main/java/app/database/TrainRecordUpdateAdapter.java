/*
 * Builds and binds Room statements that act on an existing TrainRecord by its uid: mode 0 deletes
 * the row, any other mode rewrites all seven columns with UPDATE OR ABORT.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.TrainRecord;

public final class TrainRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<TrainRecord> {

  public final int mode;

  public final void bindEntity(SupportSQLiteStatement statement, TrainRecord entity) {
    switch (mode) {
      case 0:
        statement.bindLong(1, entity.uid);
        break;
      default:
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.level);
        statement.bindLong(4, entity.score);
        statement.bindLong(5, entity.grade);
        statement.bindLong(6, entity.createData);
        statement.bindString(7, entity.createRoughData);
        // Position 8 binds uid again for the WHERE clause; since SET also writes uid, a record
        // with uid 9 rewrites row 9 and keeps its key.
        statement.bindLong(8, entity.uid);
    }
  }

  public TrainRecordUpdateAdapter(RoomDatabase database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String createQuery() {
  switch (mode) {
    case 0: return "DELETE FROM `TrainRecord` WHERE `uid` = ?";
    // If no row has that uid, nothing changes and no error is raised.
    default: return "UPDATE OR ABORT `TrainRecord` SET `uid` = ?,`type` = ?,`level` = ?,`score` = ?,`grade` = ?,`createData` = ?,`createRoughData` = ? WHERE `uid` = ?";
  }
  }

  @Override
  public final void bind( SupportSQLiteStatement statement, TrainRecord value) {
  switch (mode) {
    case 0: this.bindEntity(statement, value);
    break;
    default: this.bindEntity(statement, value);
  }
  }
}
