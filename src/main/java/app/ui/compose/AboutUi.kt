/*
 * Builds an About screen in Compose: a header with a back arrow and centred title, then a
 * personalised-ads switch with a help icon and entries for privacy policy, user agreement, filing
 * number and version. Two remembered states drive it: adOpen, read once from AdTool's stored prefs
 * and shown by the switch, and showDialog, which decides whether the help dialog is composed. The
 * help icon gets FlagSetter(showDialog, 0), the dialog's dismissal gets FlagSetter(showDialog, 1),
 * and each switch change goes to SettingsActionHandler(adOpen, 0).
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ads.AdTool
import com.callato.beat.R
import androidx.compose.material3.TextButton
import androidx.compose.material3.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import app.beat.ui.UserFragmentComponents

@Composable
fun AboutUI(
    onBack: () -> Unit = {}
){
    var view = LocalView.current
    var context = view.context

    // Personalized ads are on unless the stored setting says otherwise
    var adOpen = remember {
        mutableStateOf (
            AdTool.getStorage()?.prefs?.getBoolean("PersonalAdOpen",true) ?: true
        )
    }
    // Starts false, so the help dialog is absent when the screen first appears.
    var showDialog = remember { mutableStateOf(false) }
    Column (modifier = Modifier,verticalArrangement = Arrangement.Top){
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 9.5.dp, end = 9.5.dp),
            contentAlignment = Alignment.CenterStart
        ){
            Image(painter = painterResource(id = R.drawable.ic_left_arrow),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onBack)
            )
            // The title fills the whole Box width with centred text, so it sits at the screen's
            // middle rather than in the space after the arrow.
            Text(text = "关于我们",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        Column (modifier = Modifier.padding(horizontal = 20.dp),verticalArrangement = Arrangement.Top){
            // title is passed by name and the other arguments by position, in the order id,
            // id_end, switch_state, onques, onChange; the last lambda builds a handler from adOpen
            // and passes it the new switch value.
            SwitchItemWithHelp(
                title = "程序化广告",
                R.drawable.ic_publish,
                R.drawable.ic_question,
                adOpen.value,
                FlagSetter(showDialog,0),
                { SettingsActionHandler(adOpen,0)(it) }
            )
            UserFragmentComponents.EntryItem(
                title = "隐私政策",
                iconId = R.drawable.ic_security,
                goIconId = R.drawable.ic_right_arrow,
                onClick = NavigationAction(context,0)
            )
            UserFragmentComponents.EntryItem(
                title = "用户协议",
                iconId = R.drawable.ic_copy_cut,
                goIconId = R.drawable.ic_right_arrow,
                onClick = NavigationAction(context,1)
            )
            UserFragmentComponents.EntryItem(
                title = "备案号",
                value = "沪ICP备12345678号-1",
                iconId = R.drawable.ic_pin,
                onClick = {}
            )
            // If packageManager is null, or versionName is null, the version entry shows an empty
            // value.
            var version = context.packageManager?.getPackageInfo(context.packageName,0)
            UserFragmentComponents.EntryItem(
                title = "版本号",
                value = "${version?.versionName ?: ""}",
                iconId = R.drawable.ic_chat,
                onClick = {}
            )
        }
    }
    // The dialog is composed only while showDialog is true, and it leaves on the next
    // recomposition once that turns false.
    if (showDialog.value){
        PromptDialog(FlagSetter(showDialog,1))
    }
}

@Composable
fun SwitchItemWithHelp(
    title:String,
    id:Int,
    id_end:Int? = null,
    switch_state:Boolean,
    onques: () -> Unit,
    onChange:(Boolean) -> Unit){
    // 50dp of height minus 12.5dp of padding above and below leaves 25dp, which matches the
    // leading icon's size.
    Row(modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .padding(start = 10.dp, end = 10.dp, top = 12.5.dp, bottom = 12.5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        Image(painter = painterResource(id = id),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Text(text = title,
            Modifier.padding(start = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace
        )
        Spacer(modifier = Modifier.width(10.dp))
        // When id_end is null, no help icon is drawn, so this row never calls onques.
        if (id_end != null){
            Image(painter = painterResource(id = id_end),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onques)
            )
        }
        // The weighted spacer takes all the leftover width, which pushes the switch to the end
        // edge whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        UserFragmentComponents.MySwitch(switch_state,onChange)
    }
}
@Composable
fun PromptDialog(onDismissRequest:() -> Unit){
    // Dialog also calls onDismissRequest for its own dismissal, such as a back press or a tap
    // outside, so those gestures share one callback with the close button.
    Dialog(onDismissRequest = onDismissRequest){
        PromptDialogContent(onDismissRequest)
    }
}

/** The help of the personalised-ads switch, closed by its button. */
@Composable
fun PromptDialogContent(onDismissRequest: () -> Unit) {
    Surface(shape = RoundedCornerShape(5.dp), color = Color(0xFF1F2629)) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = "开启后，广告会按您的兴趣推荐；关闭后，广告与您的兴趣无关，但数量不会减少。",
                color = Color.White,
                fontSize = 14.sp
            )
            // The button's label comes from AboutCloseButtonLambda.INSTANCE, which is called with
            // the button's RowScope as its receiver.
            TextButton(onClick = onDismissRequest, modifier = Modifier.align(Alignment.End)) { AboutCloseButtonLambda.INSTANCE(this) }
        }
    }
}
