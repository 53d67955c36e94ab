/*
 * Binds a TrainRecord's seven values to a Room insert statement whose conflict rule depends on
 * mode: 0 gives INSERT OR IGNORE, any other value INSERT OR REPLACE.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.TrainRecord;

public final class TrainRecordInsertAdapter extends EntityInsertionAdapter<TrainRecord> {

  public final int mode;

  /**
   * Positions 1 to 7 follow the column list of createQuery; type comes from getType() while the
   * rest are read as fields, and createRoughData must be non-null for bindString.
   */
  public final void bindEntity(SupportSQLiteStatement statement, TrainRecord entity) {
    switch (mode) {
      case 0:
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.level);
        statement.bindLong(4, entity.score);
        statement.bindLong(5, entity.grade);
        statement.bindLong(6, entity.createData);
        statement.bindString(7, entity.createRoughData);
        break;
      default:
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.level);
        statement.bindLong(4, entity.score);
        statement.bindLong(5, entity.grade);
        statement.bindLong(6, entity.createData);
        statement.bindString(7, entity.createRoughData);
    }
  }

  public TrainRecordInsertAdapter(RoomDatabase database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String createQuery() {
  switch (mode) {
    // nullif(?, 0) turns a bound uid of 0 into NULL, while any other uid, say 12, is written as
    // given; under IGNORE a clashing row is skipped silently.
    case 0: return "INSERT OR IGNORE INTO `TrainRecord` (`uid`,`type`,`level`,`score`,`grade`,`createData`,`createRoughData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    default: return "INSERT OR REPLACE INTO `TrainRecord` (`uid`,`type`,`level`,`score`,`grade`,`createData`,`createRoughData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
