package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import exercise.ExerciseData;

import app.coroutines.AppGlobals;

import lazy.Lazy;

// 练习数据模型类
@StabilityInferred(parameters = 0)
public final class ExerciseModel extends ViewModel {
    // 所有练习的数据 - 懒加载
    public final Lazy exerciseList = AppGlobals.createLazy(ExerciseData.EXERCISE_LIST);

    // 练习类型数据
    public final Lazy exerciseType = AppGlobals.createLazy(ExerciseData.EXERCISE_TYPE);

    // 练习分类数据
    public final Lazy exerciseCategory = AppGlobals.createLazy(ExerciseData.EXERCISE_CATEGORY);

    // 练习等级数据
    public final Lazy exerciseLevel = AppGlobals.createLazy(ExerciseData.EXERCISE_LEVEL);
}
