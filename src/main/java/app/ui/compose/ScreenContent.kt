/*
 * Wraps one of several screen composables in a class that implements a composable function, with
 * the screen chosen by type and the two untyped arguments cast to what that screen needs. A
 * mismatch between type and argument types throws ClassCastException when composed.
 */
package app.ui.compose

import android.content.Context
import app.beat.ui.ExerciseFragmentUI
import app.beat.ui.TodayRecordUI
import app.beat.ui.UserFragmentComponents
import app.dialog.DialogVoice
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callato.beat.train.bean.Level
import com.callato.beat.ui.model.ExerciseModel
import com.callato.beat.ui.model.MainModel

class ScreenContent(
    private val loseLevel: Any?,
    private val ctx: Any?,
    private val index: Int,
    private val dimen: Int,
    private val type:Int
) : @Composable ()->Unit{
    @Composable
    override fun invoke() {
        when(type){
            0->{
                val def=loseLevel as Context
                LevelItemUI(def,ctx as Level)
            }
            1->{
                val def=loseLevel as List<Any>
                val  onClick=ctx as (()->Unit)?
                ListItemUI(def,onClick)
            }
            2->{
                val def=loseLevel as String
                val  onClick=ctx as (()->Unit)?
                TrainTitleUI(def,onClick)
            }
            // Type 3: null callbacks are replaced with empty lambdas before DialogVoice gets them.
            3->{
                val def=loseLevel as (()->Unit)?
                val  onClick=ctx as ((Any?)->Unit)?
                DialogVoice(def ?: {},onClick ?: {})
            }
            4->{
                val def=loseLevel as Context
                val  onClick=ctx as ExerciseModel
                ExerciseFragmentUI(def, onClick)
            }

            // Type 5 is the only branch that reads index, passing it to TodayRecordUI.
            5->{
                val def=loseLevel as Modifier
                val  onClick=ctx as String
                TodayRecordUI(def, onClick, index)
            }
            else->{
                // Every type outside 0 to 5 shows the user screen.
                val def=loseLevel as Context
                val  onClick=ctx as MainModel
                UserFragmentComponents.UserFragmentUI(def, onClick)
            }
        }
    }

}
