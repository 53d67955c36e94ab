package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.callato.beat.ui.activity.LevelActivity
import kotlin.jvm.internal.Lambda

class LevelScreenContent(
    val activity: LevelActivity,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The key 1833458787 must stay stable so the composer matches this content group across
        // recompositions.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF111516),
            content = composableLambda(composer, 1833458787, true, ScreenContentLambda(activity, 1))
        )
    }
}
