package app.database;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.TrainRecord;

public final class TrainRecordUpdateTask implements Callable<Void> {

  public final TrainRecordDaoImpl dao;

  public final TrainRecord trainRecord;

  public TrainRecordUpdateTask(
          TrainRecordDaoImpl dao, TrainRecord trainRecord) {
    this.dao = dao;
    this.trainRecord = trainRecord;
  }

  @Nullable
  @Override
  public Void call() throws Exception {
    TrainRecordDaoImpl dao = this.dao;
    // _db and _db0 both hold dao.database, so begin and end act on one database.
    RoomDatabase _db = dao.database;
    RoomDatabase _db0 = dao.database;
    _db.beginTransaction();
    try {
      dao.updateAdapter.handle(this.trainRecord);
      _db0.setTransactionSuccessful();
    } finally {
      _db0.endTransaction();
    }
    return null;
  }
}
