package app.database;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.BeatItem;

public final class MetronomeUpdateTask implements Callable<Void> {

  public final MetronomeDaoImpl dao;

  public final BeatItem metronome;

  public MetronomeUpdateTask(
          MetronomeDaoImpl dao, BeatItem metronome) {
    this.dao = dao;
    this.metronome = metronome;
  }

  @Nullable
  @Override
  public Void call() throws Exception {
    MetronomeDaoImpl dao = this.dao;
    // _db and _db0 both hold dao.database, so begin and end act on the same database.
    RoomDatabase _db = dao.database;
    RoomDatabase _db0 = dao.database;
    _db.beginTransaction();
    try {
      dao.updateAdapter.handle(this.metronome);
      _db0.setTransactionSuccessful();
    } finally {
      _db0.endTransaction();
    }
    return null;
  }
}
