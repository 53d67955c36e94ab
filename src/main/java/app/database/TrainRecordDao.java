package app.database;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.entity.TrainRecord;

public interface TrainRecordDao {
  /**
   * If the new record conflicts with a stored row, the insert is skipped and the stored record is
   * kept.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  Completable insert(TrainRecord trainRecord);

  @Update
  Completable update(TrainRecord trainRecord);

  @Delete
  Completable delete(TrainRecord trainRecord);

  /** The number of records of a type made on a date (yyyy-MM-dd). */
  Single<Long> countByTypeAndRoughData(int type, String roughData);

  /** The records after the given uid, the newest first. */
  Single<List<TrainRecord>> getTrainRecordsByIdAfterSingle(long uid);
}
