/*
 * A Room shared statement that clears a whole table; Room builds the SQL from createQuery and
 * reuses the compiled statement, so an instance's mode decides its table for good.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Mode 0 empties the metronome table and any other mode empties trainRecord. The owner is only
 * stored.
 */
public final class DeleteAllQuery extends SharedSQLiteStatement {

  public final int mode;
  public final Object owner;

  public DeleteAllQuery(Object owner, RoomDatabase database, int mode) {
    super(database);
    this.mode = mode;
      this.owner = owner;
  }

  @Override
  public final String createQuery() {
    // Any mode other than 0, negatives included, selects trainRecord.
    switch (mode) {
      case 0:
        return "DELETE FROM metronome";
      default:
        return "DELETE FROM trainRecord";
    }
  }

}
