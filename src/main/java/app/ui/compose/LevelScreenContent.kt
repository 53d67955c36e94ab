/*
 * Composable content for the level screen. It fills the window with a dark surface and draws the
 * activity's level screen inside it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.callato.beat.ui.activity.LevelActivity
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches the composer and changed flags that Compose adds; the activity is only passed
 * through.
 */
class LevelScreenContent(
    val activity: LevelActivity,
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content is ComposeLambda case 1, the level screen.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF111516),
            content = { ComposeLambda(activity, 1)() }
        )
    }
}
