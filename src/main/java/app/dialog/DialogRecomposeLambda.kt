package app.dialog

import androidx.compose.runtime.Composable

@Composable
fun DialogRecomposeLambda(
    variant: Int,
    content: (Any?) -> Unit,
    onClose: () -> Unit,
) {
    // Variant 0 is the BPM dialog, and any other value the files dialog. Both receive the same
    // callbacks.
    when (variant) {
        0 -> BpmDialog(onClose, content)
        else -> FileDialog(onClose, content)
    }
}
