/*
 * Holds a kind and two untyped captures. When composed, kind 0 reads them as a ComposeView and an
 * ExerciseFragment and shows ExerciseFragmentUI. Any other kind shows UserFragmentUI for a
 * UserFragment. Both use the view's context and the fragment's view model. The two-argument invoke
 * reads the captures as an array and an index counter instead.
 */
package app.beat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.callato.beat.ui.fragment.ExerciseFragment
import com.callato.beat.ui.fragment.UserFragment
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ScreenLambda(private val kind: Int, private val first: Any, private val second: Any) {
    @Composable
    operator fun invoke() {
        // If the captures do not match the kind, the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val context = (first as ComposeView).context
                val fragment = second as ExerciseFragment
                ExerciseFragmentUI(context, fragment.viewModel)
            }
            else -> {
                val context = (first as ComposeView).context
                val fragment = second as UserFragment
                UserFragmentComponents.UserFragmentUI(context, fragment.viewModel)
            }
        }
    }

    // Writes each element of a combined coroutine context into the captured array
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(unit: Unit, element: CoroutineContext.Element) {
        (first as Array<CoroutineContext>)[(second as Ref.IntRef).element++] = element
    }
}
