package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// 练习数据模型类
@StabilityInferred(parameters = 0)
public final class ExerciseModel extends ViewModel {
    // 所有练习的次数
    public final MutableLiveData<Long> exerciseList = new MutableLiveData<>(0L);

    // 练习类型数据
    public final MutableLiveData<Long> exerciseType = new MutableLiveData<>(0L);

    // 练习分类数据
    public final MutableLiveData<Long> exerciseCategory = new MutableLiveData<>(0L);

    // 练习等级数据
    public final MutableLiveData<Long> exerciseLevel = new MutableLiveData<>(0L);
}
