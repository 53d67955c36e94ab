package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callato.beat.train.bean.Level;

import java.util.ArrayList;
import java.util.List;

// 等级数据模型类
@StabilityInferred(parameters = 0)
public final class LevelModel extends ViewModel {
    // 所有等级的数据
    public final MutableLiveData<List<Level>> levelList = new MutableLiveData<>(new ArrayList<>());
}
