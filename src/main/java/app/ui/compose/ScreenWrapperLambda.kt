/*
 * Casts its untyped target, text and model by kind before composing: kind 0 gets an Activity,
 * title string and LevelModel; kind 1 a TrainModel with back and value callbacks; any other kind a
 * TrainingRecordsModel with back and clear callbacks.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import com.callato.beat.ui.model.LevelModel
import com.callato.beat.ui.model.TrainModel
import com.callato.beat.ui.model.TrainingRecordsModel

/** 按 kind 重新调用主页面内容函数（levelScreen / trainUI / TrainingRecordsScreen 包装） */
@Suppress("UNCHECKED_CAST")
class ScreenWrapperLambda(
    private val target: Any,
    private val text: Any?,
    private val model: Any?,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An argument of the wrong type throws ClassCastException during composition.
        when (kind) {
            0 -> LevelUI(activity = target as Activity, title = text as String, viewModel = model as LevelModel)
            1 -> TrainUI(viewModel = target as TrainModel, onBack = text as () -> Unit, onValue = model as (Any?) -> Unit)
            else -> TrainingRecordsScreen(trainingRecordsModel = target as TrainingRecordsModel, onBack = text as () -> Unit, onClearConfirm = model as () -> Unit)
        }
    }
}
