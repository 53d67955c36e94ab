/*
 * Adapts a plain function to a LiveData Observer and forwards each value to it. Equality and hash
 * come from the wrapped function, so two wrappers around one handler count as equal.
 */
package app.ui.compose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val handler: (Any?) -> Any?,
    // Selects the variant; every variant behaves the same
    val kind: Int
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = handler

    override fun equals(other: Any?): Boolean {
        // Only another observer that also exposes a function delegate can match.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return handler == other.functionDelegate
    }

    override fun hashCode(): Int = handler.hashCode()

    override fun onChanged(value: Any?) {
        handler(value)
    }
}
