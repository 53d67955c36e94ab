/*
 * Renders a login form: a bold white heading drawn with UnderlineDrawer, a username field, a
 * password field and a mint button that hands both texts to onLogin. The two texts live in
 * remembered MutableState holders created inside the Column. Each InputField shows its holder's
 * value and writes edits back through its lambda, so typing recomposes that field. InputField
 * wraps a single-line BasicTextField with white text and cursor, and passes its value and label to
 * TextFieldLayout for decoration.
 */
package app.ui.compose

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LoginContent(onLogin: ((String, String) -> Unit)?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 38.dp, end = 38.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the text survives recomposition; both start empty, so a click before any
        // typing passes two empty strings.
        val username = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        Text(
            text = "登录/注册",
            modifier = Modifier.drawWithContent { UnderlineDrawer(this) },
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(60.dp))
        // The lambda stores each edit in the state; without it BasicTextField would keep showing
        // the old value.
        InputField("请输入用户名", username.value) { username.value = it }
        Spacer(Modifier.height(40.dp))
        InputField("请输入密码", password.value) { password.value = it }
        Spacer(Modifier.height(50.dp))
        // Paired with indication = null below so the button shows no press ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .background(Color(0xFF6FF3CB), RoundedCornerShape(5.dp))
                .fillMaxWidth()
                .height(45.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Values are read when the click happens, so the latest typed text is sent;
                    // with a null onLogin the click does nothing.
                    onLogin?.invoke(username.value, password.value)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "登录",
                color = Color.Black,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(Modifier.height(100.dp))
    }
}

/** A login field: the typed text over an underline, with the label while it is empty. */
@Composable
fun InputField(label: String, value: String, onValueChange: (String) -> Unit) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
        singleLine = true,
        cursorBrush = SolidColor(Color.White),
        modifier = Modifier.fillMaxWidth().height(40.dp).drawWithContent { UnderlineDrawer(this) },
        decorationBox = { TextFieldLayout(value, label, 0)(it) },
    )
}
