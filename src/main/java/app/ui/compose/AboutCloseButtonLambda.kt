package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 covers the RowScope receiver, composer and changed flags; one instance is shared.
 */
class AboutCloseButtonLambda(arity: Int) : Lambda<Unit>(arity), (RowScope, Composer, Int) -> Unit {
    /**
     * Scope and flags are ignored; the label is fixed text at 17sp.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text("关闭", fontSize = 17.sp)
    }

    companion object {
        @JvmField
        val INSTANCE = AboutCloseButtonLambda(3)
    }
}
