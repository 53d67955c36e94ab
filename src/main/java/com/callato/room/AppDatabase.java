/*
 * Declares the two DAO accessors. AppDatabase_Impl fills them, returning one cached DAO of each
 * kind per database instance.
 */
package com.callato.room;

import androidx.room.RoomDatabase;

import app.database.MetronomeDao;
import app.database.TrainRecordDao;

/**
 * The app's database: the saved beats (table Metronome) and the training records (table
 * TrainRecord). Room.databaseBuilder finds AppDatabase_Impl, written by hand, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
  public abstract TrainRecordDao trainRecordDao();

  public abstract MetronomeDao metronomeDao();
}
