/*
 * Turns one integer code into one action when invoked, with the choice fixed at construction by
 * type. Codes 0 to 7 each start an Activity, three of them the same LevelActivity with different
 * extras; any other code starts a cache clear and shows a toast. Every branch checks the context
 * first, so with a null context invoking does nothing.
 */
package app.ui.compose

import android.content.Context
import android.content.Intent
import app.beat.ui.ClearCacheAction
import com.callato.beat.ui.activity.AboutActivity
import com.callato.beat.ui.activity.LevelActivity
import com.callato.beat.ui.activity.TrainingRecordsActivity
import com.callato.general.ui.activity.FeedbackActivity
import com.callato.general.ui.activity.PrivacyPolicyActivity
import com.callato.general.ui.activity.UserAgreementActivity
import app.device.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 导航操作处理器
 *
 * ## 功能概述
 * 处理各种导航操作，包括Activity跳转和清除操作。
 *
 * ## 支持的操作
 * - 0: 跳转到隐私协议页面
 * - 1: 跳转到用户协议页面
 * - 2: 跳转到训练记录页面
 * - 3: 跳转到关卡页面（type=0）
 * - 4: 跳转到关卡页面（type=1）
 * - 5: 跳转到关卡页面（type=2）
 * - 6: 跳转到关于页面
 * - 7: 跳转到意见反馈页面
 * - 其他: 执行清除并提示清除成功
 *
 * @param context Android上下文
 * @param type 操作类型
 */
class NavigationAction(
    private val context: Context?,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                context?.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            }
            1 -> {
                context?.startActivity(Intent(context, UserAgreementActivity::class.java))
            }
            2 -> {
                context?.startActivity(Intent(context, TrainingRecordsActivity::class.java))
            }
            // Codes 3, 4 and 5 differ only in the "type" extra, which is the code minus 3: code 4
            // starts LevelActivity with type 1.
            3 -> {
                if (context != null) {
                    val intent = Intent(context, LevelActivity::class.java)
                    intent.putExtra("type", 0)
                    context.startActivity(intent)
                }
            }
            4 -> {
                if (context != null) {
                    val intent = Intent(context, LevelActivity::class.java)
                    intent.putExtra("type", 1)
                    context.startActivity(intent)
                }
            }
            5 -> {
                if (context != null) {
                    val intent = Intent(context, LevelActivity::class.java)
                    intent.putExtra("type", 2)
                    context.startActivity(intent)
                }
            }
            6 -> {
                context?.startActivity(Intent(context, AboutActivity::class.java))
            }
            7 -> {
                context?.startActivity(Intent(context, FeedbackActivity::class.java))
            }
            else -> {
                if (context != null) {
                    // The clear runs on Dispatchers.IO in a new scope tied to no lifecycle, and
                    // the toast below is shown at once rather than after the clear finishes.
                    CoroutineScope(Dispatchers.IO).launch { ClearCacheAction(context)() }
                    ToastUtil.show(context, "清除成功")
                }
            }
        }
    }
}
