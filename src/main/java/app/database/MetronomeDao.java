/*
 * Declares BeatItem storage as Rx types: writes return Completables that finish with no value, and
 * the read returns a Single list.
 */
package app.database;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.entity.BeatItem;

public interface MetronomeDao {
  /**
   * With IGNORE, an insert that clashes with an existing row is skipped instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  Completable insert(BeatItem metronome);

  @Update
  Completable update(BeatItem metronome);

  @Delete
  Completable delete(BeatItem metronome);

  /** Every saved beat, the newest first. */
  Single<List<BeatItem>> getAll();
}
