/*
 * Supplies AppDatabase's Room plumbing. createOpenHelper builds the SQLite helper, whose delegate
 * creates, drops and opens both tables. createInvalidationTracker names those tables for change
 * tracking. The DAO getters build each DaoImpl once per instance, on first call.
 */
package com.callato.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.database.MetronomeDao;
import app.database.MetronomeDaoImpl;
import app.database.TrainRecordDao;
import app.database.TrainRecordDaoImpl;

/** Written by hand in the shape of Room 2.6's generated code, over the existing DaoImpl classes. */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into Room's master table on create and given to RoomOpenHelper as both identity and
   * legacy hash. An existing file that stores a different hash is refused on open.
   */
  private static final String HASH = "5d1f6a0c2b7e4f3a9c8d1e2f3a4b5c6d";

  private volatile TrainRecordDao trainRecordDao;

  private volatile MetronomeDao metronomeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Metronome` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bpm` INTEGER NOT NULL, `note` TEXT NOT NULL, `beat` TEXT NOT NULL, `createData` INTEGER NOT NULL, `createRoughData` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrainRecord` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `level` INTEGER NOT NULL, `score` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `createData` INTEGER NOT NULL, `createRoughData` TEXT NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Metronome`");
        db.execSQL("DROP TABLE IF EXISTS `TrainRecord`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the tracker starts, because the tracker works on this
        // connection; change notices depend on this having run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Returns valid for any schema, so opening goes straight on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    RoomOpenHelper callback = new RoomOpenHelper(config, delegate, HASH, HASH);
    SupportSQLiteOpenHelper.Configuration c = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build();
    return config.sqliteOpenHelperFactory.create(c);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views. The two names must match the CREATE statements for
    // change notices to reach observers.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Metronome", "TrainRecord");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows only; both tables and the master table with HASH remain.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Metronome`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TrainRecord`");
  }

  @Override
  public TrainRecordDao trainRecordDao() {
    // Double-checked locking. The volatile read skips the lock once set, and the recheck inside it
    // ensures only one DaoImpl is built when two threads race.
    if (trainRecordDao == null) {
      synchronized (this) {
        if (trainRecordDao == null) trainRecordDao = new TrainRecordDaoImpl(this);
      }
    }
    return trainRecordDao;
  }

  @Override
  public MetronomeDao metronomeDao() {
    if (metronomeDao == null) {
      synchronized (this) {
        if (metronomeDao == null) metronomeDao = new MetronomeDaoImpl(this);
      }
    }
    return metronomeDao;
  }
}
