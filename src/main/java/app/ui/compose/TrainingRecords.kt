/*
 * Shows the list of training records under a header with a back icon, a clear action and a centred
 * title. The list is observed from the model's LiveData, and each row is numbered from its
 * position and shows the record's creation time. Tapping "清空" sets a remembered flag that shows a
 * confirm dialog. Confirming calls onClearConfirm, and the dialog's last lambda resets the flag so
 * the dialog leaves the composition.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import app.coroutines.AppGlobals
import com.callato.beat.R
import com.callato.beat.ui.model.TrainingRecordsModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 训练记录item
 */
@Composable
fun TrainingRecordsItem(title: String = "1. 听音训练", timeMillis:Long) {
    // Each row spans the full width with fixed side and vertical padding, so the title and the
    // date line up across rows.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 12.5f.dp,bottom = 12.5f.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){
        Text(text = title,
            fontSize = 14.sp,
            color = Color(0xFF999999)
            )
            // The weighted spacer takes all the free width, which pushes the date to the row's
            // right edge.
            Spacer(modifier = Modifier.weight(1.0f))
            // The pattern gives year-month-day, then three spaces, then 24-hour hour:minute, using
            // the default locale and time zone.
            Text(text = SimpleDateFormat("yyyy-MM-dd   HH:mm").format(Date(timeMillis)),
                fontSize = 14.sp,
                color = Color(0xFF999999)
                )

        }
    }


@Composable
fun TrainingRecordsScreen(trainingRecordsModel: TrainingRecordsModel? = null,
                          onBack: () -> Unit = {},
                          onClearConfirm: () -> Unit = {}) {
    // remember keeps the dialog flag across recompositions. Without it, every recomposition would
    // reset the flag to false.
    var showDialog by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top){
        //直接用Box包裹，Box相当于view中的FrameLayout，训练记录文本、清空按钮与返回按钮处在该布局中
        Box(modifier = Modifier.fillMaxWidth().height(55.dp),contentAlignment = Alignment.Center){
            // The Row fills the header width while the title Text is centred by the Box on top of
            // it. This keeps the title centred whatever width the icon and the clear label take.
            Row(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.mipmap.icon_back),
                    contentDescription = null,
                    modifier = Modifier.clickable { onBack() })

                Spacer(modifier = Modifier.weight(1.0f))

                Text(text = "清空",
                    color = Color.White,
                    fontSize = 15.sp,
                    modifier = Modifier.clickable { showDialog = true})
                if(showDialog){
                    // Only the last lambda resets showDialog. The cancel lambda does nothing
                    // itself, so closing depends on that last lambda being run.
                    AppGlobals.ConfirmDialog("清除训练记录", "取消",
                        { }, "确认", {
                            // Confirming only reports upward. Clearing the records is left to the
                            // caller.
                            onClearConfirm()
                        }, {
                            showDialog=false
                        })
                }

            }
            //训练记录文本
            Text(text = "训练记录",color = Color.White,fontSize = 16.sp)
        }
        //训练记录列表

        val recordList by (trainingRecordsModel?.recordList?.observeAsState(emptyList())
            ?: remember { mutableStateOf(emptyList()) })
        //通过recordList来获取到相应的数据，然后通过items与lazycolumn来进行数据绑定
        LazyColumn {
            // recordList starts empty and follows the model's LiveData; a null model falls back to
            // a remembered empty list. Because index is zero-based, the first item shows "1.".
            itemsIndexed(items = recordList) { index: Int, item ->
                val timeMillis = item.createData
                // Each row shows its place and its type's name, then when it was made.
                TrainingRecordsItem("${index + 1}." + AppGlobals.typeName(item.type), timeMillis)


            }
        }
    }
}
