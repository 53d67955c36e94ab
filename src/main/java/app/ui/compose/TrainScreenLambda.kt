/*
 * Renders the training screen as a full-size Surface with a fixed dark color, whose content builds
 * a ComposeLambda from the activity with kind 4 and invokes it at each composition.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.callato.beat.ui.activity.TrainActivity

class TrainScreenLambda(private val activity: TrainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 主界面（训练界面）
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF111516)) {
            ComposeLambda(activity, 4)()
        }
    }
}
