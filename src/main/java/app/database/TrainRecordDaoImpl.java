/*
 * Implements TrainRecordDao on a RoomDatabase: the three writes hand task objects to
 * Completable.fromCallable, while the two reads bind their arguments into RoomSQLiteQuery
 * statements and hand them to RxRoom.createSingle. Nothing touches the database until the returned
 * Rx object is subscribed, and the tasks reach the adapters through this object's fields.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.entity.TrainRecord;

public final class TrainRecordDaoImpl implements TrainRecordDao {
  public final RoomDatabase database;

  public final TrainRecordInsertAdapter insertAdapter;

  public final TrainRecordUpdateAdapter deleteAdapter;

  public final TrainRecordUpdateAdapter updateAdapter;

  /**
   * Mode 0 gives an INSERT OR IGNORE adapter and a delete-by-uid adapter; mode 1 on the update
   * adapter gives UPDATE OR ABORT.
   */
  public TrainRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new TrainRecordInsertAdapter(__db, 0);
    new TrainRecordInsertAdapter(__db, 1);
    this.deleteAdapter = new TrainRecordUpdateAdapter(__db, 0);
    this.updateAdapter = new TrainRecordUpdateAdapter(__db, 1);
    new DeleteAllQuery(this, __db, 1);
  }

  @Override
  public Single<Long> countByTypeAndRoughData(int type, String roughData) {
      final String _sql = "SELECT COUNT(*) FROM trainRecord where (type = ? AND createRoughData = ?)";
          // type binds to index 1 and roughData to index 2; with type 3 the Single emits how many
          // rows have type 3 and exactly that createRoughData, 0 when none.
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
          int _argIndex = 1;
      _statement.bindLong(_argIndex, type);
      _argIndex = 2;
      _statement.bindString(_argIndex, roughData);
      return RxRoom.createSingle(new TrainRecordCountTask(this, _statement));
  }

  @Override
  public Single<List<TrainRecord>> getTrainRecordsByIdAfterSingle(long uid) {
    // The comparison is strict: with rows 8 to 12 and uid 10 the result is [12, 11]; uid 0 returns
    // every row with a positive uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trainRecord WHERE uid > ? ORDER BY uid DESC", 1);
    _statement.bindLong(1, uid);
    return RxRoom.createSingle(new TrainRecordQueryTask(this, _statement));
  }

  @Override
  public Completable insert(TrainRecord trainRecord) {
    return Completable.fromCallable(new TrainRecordInsertTask(this, trainRecord));
  }

  @Override
  public Completable update(TrainRecord trainRecord) {
    return Completable.fromCallable(new TrainRecordUpdateTask(this, trainRecord));
  }

  @Override
  public Completable delete(TrainRecord trainRecord) {
    return Completable.fromCallable(new TrainRecordDeleteTask(this, trainRecord));
  }
}
