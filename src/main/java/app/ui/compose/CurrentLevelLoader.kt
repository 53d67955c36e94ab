/*
 * Posts the item at activity.levelId from the loaded items as the model's training state.
 */
package app.ui.compose

import com.callato.beat.ui.activity.TrainActivity

class CurrentLevelLoader(val activity: TrainActivity) {
    fun load() {
        val level = activity.itemsLazy.value[activity.levelId]
        activity.model.trainingState.postValue(level)
    }
}
