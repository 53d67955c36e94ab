package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.entity.TrainRecord;

/**
 * The records that TrainingRecordsActivity loads, empty until they arrive.
 */
@StabilityInferred(parameters = 0)
public final class TrainingRecordsModel extends ViewModel {
    // 所有训练记录的数据
    public final MutableLiveData<List<TrainRecord>> recordList = new MutableLiveData<>(new ArrayList<>());

}
