package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 covers the RowScope receiver and the composer and changed flags that Compose adds;
 * one instance is shared.
 */
class AboutCloseButtonLambda(arity: Int) : Lambda<Unit>(arity), @Composable (RowScope) -> Unit {
    /**
     * The scope is ignored; the label is fixed text at 17sp.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        Text("关闭", fontSize = 17.sp)
    }

    companion object {
        @JvmField
        val INSTANCE = AboutCloseButtonLambda(3)
    }
}
