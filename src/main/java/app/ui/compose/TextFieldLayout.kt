/*
 * Decoration layout for a text field: a padded full-width row whose single weighted box stacks a
 * placeholder label under the field's inner text field. The label shows only while the current
 * text is empty, so it disappears once the user types.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class TextFieldLayout(
    private val text: String,
    private val label: String,
    private val flags: Int,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f),
            ) {
                // The label is drawn before innerTextField, so the cursor and typed text sit on
                // top of it.
                if (text.isEmpty()) {
                    Text(
                        text = label,
                        color = Color.White,
                        style = TextStyle(fontSize = 15.sp),
                    )
                }
                // Must be called exactly once here for the text field to show and accept input.
                innerTextField()
            }
        }
    }
}
