/*
 * Passes its modifier, text, interaction source, repeats and step callback unchanged to addAndRed
 * and returns whatever that call returns.
 */
package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun FileDialogWrapper(
    modifier: Modifier,
    text: String,
    interactionSource: MutableInteractionSource,
    repeats: ListAppender,
    step: (Boolean) -> Unit,
) = addAndRed(
    modifier = modifier,
    text = text,
    interactionSource = interactionSource,
    repeats = repeats,
    step = step,
)
