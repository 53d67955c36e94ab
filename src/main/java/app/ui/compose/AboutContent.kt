/*
 * Renders the about screen as a full-size dark surface whose content comes from ComposeLambda in
 * mode 0.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.callato.beat.ui.activity.AboutActivity

class AboutContent(val activity: AboutActivity) {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF161B1D)) {
            // Constructs the lambda and invokes it right away inside the surface.
            ComposeLambda(activity, 0)()
        }
    }
}
