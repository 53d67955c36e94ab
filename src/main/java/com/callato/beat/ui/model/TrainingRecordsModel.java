package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import exercise.ExerciseData;

import app.coroutines.AppGlobals;

import lazy.Lazy;

/**
 * Records load lazily from ExerciseData.RECORD_LIST, like the other list models.
 */
@StabilityInferred(parameters = 0)
public final class TrainingRecordsModel extends ViewModel {
    // 所有训练记录的数据 - 懒加载
    public final Lazy recordList = AppGlobals.createLazy(ExerciseData.RECORD_LIST);

}
