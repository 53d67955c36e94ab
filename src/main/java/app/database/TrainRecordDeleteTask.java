package app.database;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.TrainRecord;

public final class TrainRecordDeleteTask implements Callable<Void> {

  public final TrainRecordDaoImpl dao;

  public final TrainRecord trainRecord;

  public TrainRecordDeleteTask(
          TrainRecordDaoImpl dao, TrainRecord trainRecord) {
    this.dao = dao;
    this.trainRecord = trainRecord;
  }

  @Nullable
  @Override
  public Void call() throws Exception {
    TrainRecordDaoImpl dao = this.dao;
    RoomDatabase _db = dao.database;
    RoomDatabase _db0 = dao.database;
    _db.beginTransaction();
    try {
      dao.deleteAdapter.handle(this.trainRecord);
      _db0.setTransactionSuccessful();
    } finally {
      _db0.endTransaction();
    }
    return null;
  }
}
