/*
 * Builds the vertically scrollable user screen in Compose: a header with the launcher icon and
 * welcome text, a settings card rendered by UserSettingsContent, and a card of entry rows. Two
 * remembered flags, aboutShow and logoutShow, decide whether the contact popup from
 * AppGlobals.showItem and the logout ConfirmDialog are composed, and each flag is passed to
 * FlagSetter by the rows and dialogs that use it. The account row reads model.userName as Compose
 * state, so it recomposes whenever the name changes and switches what the row shows and does.
 */
package app.beat.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coroutines.AppGlobals
import app.ui.compose.ClickActions
import app.ui.compose.FlagSetter
import app.ui.compose.NavigationAction
import com.bytedance.gromore.R
import com.callato.beat.ui.activity.LoginActivity
import com.callato.beat.ui.model.MainModel

/**
* User 界面内容
*
* @property model 模型
* @property context Android Context
*/
class UserScreenContent(
    val model: MainModel,
    val context: Context
) {
    
    /**
     * User 界面 Compose 内容
     */
    @Composable
    operator fun invoke() {
        // The whole screen scrolls as one column, and rememberScrollState keeps the scroll
        // position across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            
            Row(
                modifier = Modifier
                    .height(45.dp)
                    .padding(start = 18.5.dp, end = 18.5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // No contentDescription, so accessibility services treat the icon as decorative.
                Image(
                    painter = painterResource(id = R.mipmap.ic_launcher),
                    contentDescription = null,
                    modifier = Modifier.size(45.dp)
                )
                
                Spacer(modifier = Modifier.width(15.dp))
                
                Column(verticalArrangement = Arrangement.Top) {
                    Text(
                        text = "你好！欢迎使用！",
                        color = Color.White,
                        fontSize = 16.sp
                    )
                    
                    Spacer(modifier = Modifier.height(4.dp))
                    
                    Text(
                        text = "欢迎使用${stringResource(id = R.string.app_name)}",
                        color = Color.White,
                        fontSize = 13.sp
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(30.dp))
            
            // The first card takes only a content lambda, while the second passes it as an
            // explicit argument in parentheses.
            UserFragmentComponents.FunctionCard { UserSettingsContent(model) }
            
            Spacer(modifier = Modifier.height(15.dp))
            
            UserFragmentComponents.FunctionCard({
                Column(verticalArrangement = Arrangement.Top) {
                    // remember keeps this flag across recompositions, but it resets to false when
                    // the card leaves the composition.
                    val aboutShow = remember { mutableStateOf(false) }
                    
                    UserFragmentComponents.EntryItem("关于我们",
                        iconId = R.mipmap.ic_about,
                        goIconId = R.mipmap.ic_right_arrow,
                        onClick = NavigationAction(context, 6)
                    )
                    
                    UserFragmentComponents.EntryItem("联系我们",
                        iconId = R.mipmap.ic_telphone,
                        goIconId = R.mipmap.ic_right_arrow,
                        onClick = FlagSetter(aboutShow, 5)
                    )
                    
                    // The contact popup is composed only while aboutShow is true, and its own
                    // FlagSetter receives the same flag.
                    if (aboutShow.value) {
                        // AppGlobals.info is read only when the popup is shown, so a missing info
                        // object throws here during composition rather than when the screen first
                        // draws.
                        val rootTool = AppGlobals.info
                            ?: throw NullPointerException("Info==null GeneralTool not init")
                        AppGlobals.showItem("联系我们", rootTool.contact,
                            FlagSetter(aboutShow, 6)
                        )
                    }
                    
                    UserFragmentComponents.EntryItem("问题反馈",
                        iconId = R.mipmap.ic_feedback,
                        goIconId = R.mipmap.ic_right_arrow,
                        onClick = NavigationAction(context, 7)
                    )
                    
                    UserFragmentComponents.EntryItem("清除缓存",
                        iconId = R.mipmap.ic_info,
                        goIconId = R.mipmap.ic_right_arrow,
                        onClick = NavigationAction(context, 8)
                    )
                    
                    // Kept separate from aboutShow so the logout dialog and the contact popup each
                    // track their own visibility.
                    val logoutShow = remember { mutableStateOf(false) }
                    // Before the LiveData emits, the state holds the initial empty string, so the
                    // row first renders as the login entry.
                    val userName = model.userName.observeAsState("")
                    // Without a user the row logs in; with one it shows the name and offers to
                    // log out.
                    UserFragmentComponents.EntryItem(if (userName.value.isEmpty()) "登录" else "注销账户",
                        value = userName.value,
                        iconId = R.mipmap.icon_user,
                        goIconId = R.mipmap.ic_right_arrow,
                        onClick = if (userName.value.isEmpty()) {
                            { context.startActivity(Intent(context, LoginActivity::class.java)) }
                        } else FlagSetter(logoutShow, 0)
                    )
                    
                    // The dialog stays composed while logoutShow is true: cancel runs
                    // NoOpAction.NO_OP_ACTION, confirm runs ClickActions with context and model,
                    // and the last argument gets a FlagSetter on logoutShow.
                    if (logoutShow.value) {
                        AppGlobals.ConfirmDialog("注销账户会删除账户数据是否注销？"
                            , "取消",
                            NoOpAction.NO_OP_ACTION,
                            "确认",
                            ClickActions(5, context, model),
                            FlagSetter(logoutShow, 7)
                        )
                    }
                }
            })
            
            // Adds 55dp of empty space after the last card, inside the scrolling column.
            Spacer(modifier = Modifier.height(55.dp))
        }
    }
}
