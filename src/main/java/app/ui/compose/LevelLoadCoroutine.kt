/*
 * Loads the levels for the activity's type and posts them to the view model's list twice: first as
 * loaded, then with every level upgraded.
 */
package app.ui.compose

import androidx.lifecycle.MutableLiveData
import app.coroutines.AppGlobals
import com.callato.beat.train.bean.Level
import com.callato.beat.ui.activity.LevelActivity

suspend fun LevelLoadCoroutine(activity: LevelActivity) {
    val levels = AppGlobals.levelsOfType(activity.getType())
    activity.viewModel.value.levelList.postValue(levels)
    val upgradedLevels = levels.map { it.upGrade() }
    // Both posts come from this coroutine; if both land before the main thread runs, observers may
    // see only the upgraded list.
    activity.viewModel.value.levelList.postValue(upgradedLevels)
}
