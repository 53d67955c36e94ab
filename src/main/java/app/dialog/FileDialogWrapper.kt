package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes every argument unchanged to addAndRed.
 */
@Composable
private fun FileDialogWrapper(
    modifier: Modifier,
    text: String,
    interactionSource: MutableInteractionSource,
    onSelect: (String) -> Unit,
    onCancel: (String) -> Unit,
) = addAndRed(
    modifier = modifier,
    text = text,
    interactionSource = interactionSource,
    onSelect = onSelect,
    onCancel = onCancel,
)
