package app.database;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.BeatItem;

public final class MetronomeInsertTask implements Callable<Void> {

  public final MetronomeDaoImpl dao;

  public final BeatItem metronome;

  public MetronomeInsertTask(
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
      dao.insertAdapter.insert(this.metronome);
      _db0.setTransactionSuccessful();
    } finally {
      _db0.endTransaction();
    }
    return null;
  }
}
