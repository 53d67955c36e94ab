package app.ui.compose

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

/**
 * One shared instance; arity 2 covers the composer and the changed flags that Compose adds.
 */
class AboutContentLambda(arity: Int) : Lambda<Unit>(arity), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AboutUI(NoOpCallback.noOp2)
    }

    companion object {
        @JvmField
        val INSTANCE = AboutContentLambda(2)
    }
}
