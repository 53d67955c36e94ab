/*
 * Holds a title, subtitle and untyped callback, and when composed shows either an input field or a
 * clickable entry row, chosen by kind.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

class DeferredComposable(
    private val title: String,
    private val subtitle: String,
    private val content: Function<*>,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only kind 0 gives an input field that receives each text change; every other kind gives
        // an entry row that uses the callback as its click handler.
        when (kind) {
            0 -> InputField(
                title,
                subtitle,
                content as (String) -> Unit
            )
            else -> app.beat.ui.UserFragmentComponents.EntryItem(
                title,
                subtitle,
                onClick = content as () -> Unit
            )
        }
    }
}
