/*
 * Draws a rounded, padded card with a centred title of up to three lines, a thin grey rule, and a
 * 40dp row of two equal-width text buttons separated by a vertical rule. Each button runs its own
 * callback and then onDismiss, so dismissal follows either choice. Passing null indication with
 * remembered interaction sources turns off the visual press feedback on both buttons.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Keeps no visibility state of its own, so whether the card disappears after a click depends
 * entirely on what onDismiss does.
 */
@Composable
fun HintDialogSurface(
    title: String,
    onFirstClick: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    primaryText: String,
    secondaryText: String
) {
    // The same radius is applied to all four corners of the surface shape.
    val cornerRadius = 5.dp

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(cornerRadius)
    ) {
        // Content Column: Title + Buttons
        Column {
            // Title Section
            Box(
                modifier = Modifier.requiredHeight(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // The enclosing box has a required height of 80dp, and the 15dp padding leaves
                // about 50dp for text. A title longer than three lines is therefore truncated
                // instead of making the card taller.
                Text(
                    text = title,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                )
            }

            // Divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = Color(0xFFE0E0E0) // #E0E0E0
            )

            // Buttons Row
            Row(
                modifier = Modifier.height(40.dp)
            ) {
                // Primary Button
                val primaryInteractionSource = remember { MutableInteractionSource() }
                // weight(1f) on both button boxes splits the row's width equally around the 0.5dp
                // divider. Here onFirstClick is called before onDismiss, so the action runs before
                // the dismissal callback.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = primaryInteractionSource,
                            indication = null,
                            onClick = {
                                onFirstClick()
                                onDismiss()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A single line keeps a long label from wrapping inside the fixed 40dp row
                    // height.
                    Text(
                        text = primaryText,
                        color = Color.Black,
                        maxLines = 1
                    )
                }

                // Vertical Divider
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(0.5.dp),
                    color = Color(0xFFE0E0E0)
                )

                // Secondary Button
                val secondaryInteractionSource = remember { MutableInteractionSource() }
                // Sits on the right half of the row and works like the primary button, but calls
                // onConfirm before onDismiss.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = secondaryInteractionSource,
                            indication = null,
                            onClick = {
                                onConfirm()
                                onDismiss()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Limited to one line, like the primary label.
                    Text(
                        text = secondaryText,
                        color = Color.Black,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
