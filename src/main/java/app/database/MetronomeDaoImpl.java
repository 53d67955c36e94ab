/*
 * Implements MetronomeDao on a RoomDatabase: each write wraps a task object in
 * Completable.fromCallable and the read wraps a query task in RxRoom.createSingle, so no SQL runs
 * until the returned Rx object is subscribed. The tasks reach the database and adapters through
 * this object's public fields.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.entity.BeatItem;

public final class MetronomeDaoImpl implements MetronomeDao {
  public final RoomDatabase database;

  public final MetronomeInsertAdapter insertAdapter;

  public final MetronomeUpdateAdapter deleteAdapter;

  public final MetronomeUpdateAdapter updateAdapter;

  /**
   * The mode argument picks the SQL: insertAdapter uses INSERT OR IGNORE, deleteAdapter a DELETE
   * by uid, updateAdapter an UPDATE by uid.
   */
  public MetronomeDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new MetronomeInsertAdapter(__db, 0);
    new MetronomeInsertAdapter(__db, 1);
    this.deleteAdapter = new MetronomeUpdateAdapter(__db, 0);
    this.updateAdapter = new MetronomeUpdateAdapter(__db, 1);
    new DeleteAllQuery(this, __db, 0);
  }

  @Override
  public Completable insert(BeatItem metronome) {
    // Each subscription runs the insert again, in its own transaction.
    return Completable.fromCallable(new MetronomeInsertTask(this, metronome));
  }

  @Override
  public Completable update(BeatItem metronome) {
    return Completable.fromCallable(new MetronomeUpdateTask(this, metronome));
  }

  @Override
  public Completable delete(BeatItem metronome) {
    return Completable.fromCallable(new MetronomeDeleteTask(this, metronome));
  }

  @Override
  public Single<List<BeatItem>> getAll() {
    // One statement is acquired per getAll call, with no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Metronome ORDER BY uid DESC", 0);
    return RxRoom.createSingle(new MetronomeQueryTask(this, _statement));
  }
}
