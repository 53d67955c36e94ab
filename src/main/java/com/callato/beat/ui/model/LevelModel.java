package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import exercise.ExerciseData;

import app.coroutines.AppGlobals;

import lazy.Lazy;

// 等级数据模型类
@StabilityInferred(parameters = 0)
public final class LevelModel extends ViewModel {
    // 所有等级的数据 - 懒加载
    public final Lazy levelList = AppGlobals.createLazy(ExerciseData.LEVEL_LIST);
}
