package app.ui.compose

import com.callato.beat.ui.activity.TrainActivity

class CurrentLevelLoader(val activity: TrainActivity) {
    fun load() {
        // postValue lets this run off the main thread.
        val level = TrainActivity.getItems(activity)[activity.levelId]
        activity.model.currentLevel.postValue(level)
    }
}
