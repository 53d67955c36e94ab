/*
 * Builds the skin selection screen in Compose: a back-title bar above an adaptive grid of skin
 * tiles. SkinSetContent fetches the items and hands both parts the same close callback. ListItemUI
 * keeps the chosen skin index in remembered state shared by all tiles and renders each tile
 * through SkinItemContent, while SkinSetActivityUI puts the whole screen on a dark full-size
 * surface.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.device.SystemServiceFactory
import com.callato.beat.R
import com.callato.beat.ui.model.SkinItem
import settings.SkinChoice

/**
 * Grid of skin tiles; each entry of skinBpm is a SkinItem, shown and chosen by SkinItemContent.
 */
@Composable
fun ListItemUI(skinBpm:List<Any>,click:(()->Unit)?=null){
    // The cast throws ClassCastException if the composition's context is not an Activity.
    val mActivity= LocalContext.current as Activity
    // Read from the stored BpmSkin once per composition entry, so a change stored elsewhere shows
    // only after this UI is recomposed from scratch.
    val skinPosition= remember { mutableIntStateOf(SkinChoice.getImages().index) }
    val shape= RoundedCornerShape(5.dp)
    // Adaptive columns fit as many columns of at least 157dp as the width allows; on a 360dp
    // screen the padding leaves 345dp, giving 2 columns of 172.5dp, and 157dp equals the 142dp
    // tile plus 7.5dp padding on each side.
    LazyVerticalGrid(columns = GridCells.Adaptive(157.dp)
        , modifier = Modifier.fillMaxSize()
            .padding(7.5.dp)
        , content = {
      itemsIndexed(  skinBpm) { index, item ->
          Column(  modifier = Modifier.padding(7.5.dp)) {
              Row(verticalAlignment =  Alignment.CenterVertically) {
                  Box(
                      modifier = Modifier
                          .size(142.dp, 94.dp)
                          .background(Color(0xFF313F53), shape)
                          .clip(shape)
                  ){
                      // Builds the tile content object and invokes it at once; a null click
                      // becomes an empty lambda, and every tile gets the same skinPosition state.
                      SkinItemContent(item as SkinItem, shape, skinPosition, click ?: {}, mActivity)()
                  }
              }

              // The label is a fixed text followed by 0 and the one-based index, so index 0 ends
              // in 01.
              Text("皮肤0${(index+1)}",fontSize = 14.sp, color = Color.White, textAlign = TextAlign.Center, modifier = Modifier
                  .size(110.dp, 20.dp))
          }
      }
    })
}


@Composable
fun SkinSetActivityUI(click:(()->Unit)?=null) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFF161B1D)
    ){
        SkinSetContent(click)
    }
}
@Composable
fun TitleUI(click:(()->Unit)?=null){
    // The title spans the full width with centered text over the start-aligned back icon, so it
    // stays centered; with a null click the icon does nothing.
    Box(Modifier
        .fillMaxWidth()
        .height(55.dp)
        .padding(start = 9.5.dp),
        contentAlignment = Alignment.CenterStart){
        Image(painterResource(R.drawable.back_icon), contentDescription = null,
            modifier= Modifier.clickable{click?.invoke()})
        Text("皮肤",fontSize = 16.sp, color = Color.White, modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center)
    }
}

/** The skin screen: the title bar and the skin grid; click closes the screen. */
@Composable
fun SkinSetContent(click: (() -> Unit)?) {
    Column {
        TitleUI(click)
        // ListItemUI casts each element to SkinItem, so this list must hold only SkinItem values.
        ListItemUI(SystemServiceFactory.skinItems() as List<Any>, click)
    }
}
