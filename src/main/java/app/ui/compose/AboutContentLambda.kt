package app.ui.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * One shared instance; arity 2 covers the composer and the changed flags.
 */
class AboutContentLambda(arity: Int) : Lambda<Unit>(arity), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        app.ui.compose.AboutUi(NoOpAction2.noOp2)
    }

    companion object {
        @JvmField
        val INSTANCE = AboutContentLambda(2)
    }
}
