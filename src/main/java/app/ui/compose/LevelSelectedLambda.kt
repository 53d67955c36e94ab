/*
 * On invocation, posts a new MusicScore created from the level to the activity model's
 * trainingResult, then passes the level to onLevelSelected.
 */
package app.ui.compose

import app.level.onLevelSelected
import com.callato.beat.train.bean.Level
import com.callato.beat.train.bean.MusicScore
import com.callato.beat.ui.activity.TrainActivity

class LevelSelectedLambda(
    private val activity: TrainActivity,
    private val level: Level,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.model.trainingResult.postValue(MusicScore.create(level))
        onLevelSelected(level)
    }
}
