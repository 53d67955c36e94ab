/*
 * Draws a bottom voice picker over a full-screen backdrop and keeps the pick in the caller's
 * selection state. Cell taps write that state through VoiceSelectAction, and each write recomposes
 * the grid so the highlight moves. The confirm icon hands selection.value to onSelect but does not
 * call onDismiss; the dialog closes from the cancel icon or a backdrop tap. The header shows an ad
 * icon unless AdTool reports the VOICE unlock as bypassed.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdTool
import app.binding.AdConfig
import com.callato.beat.R
import com.callato.beat.metronome.bean.Voice
import app.metronome.preset.TimbreRepository
import androidx.compose.foundation.background

@Composable
fun VoiceDialogSurface(
    onDismiss: () -> Unit,
    selection: androidx.compose.runtime.MutableState<Voice?>,
    position: Int,
    onSelect: ((Voice?) -> Unit)?,
) {
    // Taps anywhere on the backdrop dismiss the dialog, without a ripple.
    Box(
        modifier =
            Modifier.fillMaxSize().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            ),
    ) {
        // A Material3 Surface consumes pointer input, so taps inside the panel do not reach the
        // backdrop's click and do not dismiss the dialog.
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .align(Alignment.BottomCenter),
            color = Color(0xFF1F2629),
            shape = RoundedCornerShape(5.dp),
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header row
                Row(
                    modifier =
                        Modifier
                            .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                            .fillMaxWidth()
                            .height(30.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Left back button
                    Image(
                        painter = painterResource(id = R.drawable.btn_cancel),
                        contentDescription = null,
                        modifier = Modifier.clickable { onDismiss() },
                    )
                    // Title (weight centers between icons), with ad icon right of the text unless bypassed
                    Box(
                        modifier = Modifier.weight(1f),
                    ) {
                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Text(
                                text = "人声喊拍",
                                color = Color.White,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            val initStarted = app.ads.AdTool.initStarted
                            // The badge is hidden only when AdTool.isAdBypassed returns true for
                            // the VOICE config's unlockGrade and tag. It has no click handler and
                            // only marks the title.
                            if (!AdTool.isAdBypassed(AdConfig.VOICE.unlockGrade, AdConfig.VOICE.tag)) {
                                Image(
                                    painter = painterResource(id = R.drawable.btn_v_ad),
                                    contentDescription = "",
                                )
                            }
                        }
                    }
                    // Right confirm button
                    Image(
                        painter = painterResource(id = R.drawable.btn_config),
                        contentDescription = null,
                        modifier =
                            Modifier.clickable {
                                // Passes the current selection as it is, which may be null. If
                                // onSelect is null, the confirm icon does nothing.
                                onSelect?.invoke(selection.value)
                            },
                    )
                }

                Spacer(modifier = Modifier.height(21.dp))

                // Two fixed columns, so the five items fill two full rows plus a third row that
                // holds one cell.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                ) {
                    // Index 0 maps to position -1, the "none" cell, and indexes 1 to 4 map to
                    // voice positions 0 to 3. The highlight compares selection.value?.position
                    // with that position. A null selection gives null, which equals no position,
                    // so no cell is highlighted, not even the "none" cell.
                    items(5) { index ->
                        val ad = index == 0
                        // onToggle writes the shared MutableState, which recomposes this grid. The
                        // confirm icon reads the new value when it is next tapped.
                        VoiceDrumCell(
                            position = index - 1,
                            ad = ad,
                            isSelected = selection.value?.position == index - 1,
                            onToggle = { selection.value = it },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The hint reads "tap once to select, tap again to cancel", which matches the
                // isSelected check that VoiceDrumCell uses to clear a selection.
                Text(
                    text = "点击一次选中，再次点击取消",
                    color = Color(0xFF5F6568),
                    fontSize = 13.sp,
                )
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

/**
 * One cell of the voice grid: the voice at position, or "none" at -1. A tap selects it, a tap on
 * the selected cell clears the selection; ad marks the "none" cell, whose taps clear it too.
 */
@Composable
fun VoiceDrumCell(position: Int, ad: Boolean, isSelected: Boolean, onToggle: (Voice?) -> Unit) {
    // getOrNull yields null for position -1 and for any index past the end of the repository's
    // list. Such cells show the "none" label, and a tap on them clears the selection.
    val voice = TimbreRepository.getVoices().getOrNull(position)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(Color(if (isSelected) 0xFF141819 else 0xFF262D30), RoundedCornerShape(5.dp))
            .clickable(onClick = VoiceSelectAction(onToggle, isSelected || voice == null, voice)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = voice?.name ?: "无", color = Color(if (isSelected) 0xFF6FF3CB else 0xFFFFFFFF), fontSize = 15.sp)
    }
}
