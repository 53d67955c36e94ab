/*
 * When called, rewrites the row matching the BeatItem's uid inside a transaction, returning null
 * since Completable.fromCallable ignores the result.
 */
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
    RoomDatabase _db = dao.database;
    _db.beginTransaction();
    try {
      dao.updateAdapter.handle(this.metronome);
      // Skipped when handle throws, so endTransaction rolls back and the error reaches the
      // subscriber.
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
    return null;
  }
}
