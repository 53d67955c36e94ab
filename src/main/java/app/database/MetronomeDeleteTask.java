package app.database;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.BeatItem;

public final class MetronomeDeleteTask implements Callable<Void> {

  public final MetronomeDaoImpl dao;

  public final BeatItem metronome;

  public MetronomeDeleteTask(
          MetronomeDaoImpl dao, BeatItem metronome) {
    this.dao = dao;
    this.metronome = metronome;
  }

  @Nullable
  @Override
  public Void call() throws Exception {
    MetronomeDaoImpl dao = this.dao;
    RoomDatabase _db = dao.database;
    RoomDatabase _db0 = dao.database;
    _db.beginTransaction();
    try {
      dao.deleteAdapter.handle(this.metronome);
      _db0.setTransactionSuccessful();
    } finally {
      _db0.endTransaction();
    }
    return null;
  }
}
