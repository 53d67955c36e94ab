/*
 * Draws one skin tile: the skin's icon fills a bordered box, the border is highlighted when the
 * tile's index matches the shared selected index, and an ad badge sits in the top-right corner
 * while the skin's ad unlock is not bypassed. A tap builds a SkinItemClick over the same item,
 * state and activity. A selection made there updates selectedState and recolors every tile's
 * border on the next composition.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.callato.beat.R
import com.callato.beat.ui.model.SkinItem
import app.ads.AdTool
import kotlin.jvm.internal.Lambda

class SkinItemContent(
    val item: SkinItem,
    val shape: RoundedCornerShape,
    val selectedState: MutableIntState,
    val onClick: () -> Unit,
    val activity: Activity,
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Example: with selectedState at 3, the tile with index 3 gets the opaque border colour,
        // and a tile with index 2 shows no visible border.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = 1.dp,
                    // Unselected items get a fully transparent border
                    color = if (selectedState.intValue == item.index) Color(0xFF6FF3CB)
                        else Color(0x6FF3CB),
                    shape = shape
                )
                .clickable(
                    onClick = SkinItemClick(
                        item = item,
                        onSelected = onClick,
                        activity = activity,
                        selectedState = selectedState,
                    )
                )
        ) {
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center
            )
            val adConfig = item.adConfig
            // The badge shows only for skins that have an ad config whose unlock grade and tag are
            // not bypassed; free skins never show it.
            if (adConfig != null && !AdTool.isAdBypassed(adConfig.unlockGrade, adConfig.tag)) {
                Image(
                    painter = painterResource(id = R.mipmap.adview_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 10.dp, end = 10.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
