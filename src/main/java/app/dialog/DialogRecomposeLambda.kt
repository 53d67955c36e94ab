package app.dialog

import androidx.compose.runtime.Composable

@Composable
fun DialogRecomposeLambda(
    variant: Int,
    content: (Int) -> Unit,
    onClose: () -> Unit,
) {
    // Variant 0 goes to a, and any other value goes to b. Both receive the same callbacks.
    when (variant) {
        0 -> kotlin.jvm.internal.l.a(onClose, content)
        else -> kotlin.jvm.internal.l.b(onClose, content)
    }
}
