/*
 * When called, inserts one TrainRecord through the DAO's insertAdapter inside a transaction,
 * returning null since Completable.fromCallable ignores the result.
 */
package app.database;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.TrainRecord;

public final class TrainRecordInsertTask implements Callable<Void> {

  public final TrainRecordDaoImpl dao;

  public final TrainRecord trainRecord;

  public TrainRecordInsertTask(
          TrainRecordDaoImpl dao, TrainRecord trainRecord) {
    this.dao = dao;
    this.trainRecord = trainRecord;
  }

  @Nullable
  @Override
  public Void call() throws Exception {
    TrainRecordDaoImpl dao = this.dao;
    RoomDatabase _db = dao.database;
    _db.beginTransaction();
    try {
      dao.insertAdapter.insert(this.trainRecord);
      // Skipped when insert throws, so endTransaction rolls the insert back and the error reaches
      // the subscriber.
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
    return null;
  }
}
