/*
 * Builds a consent dialog that can't be cancelled and whose choice is reported through onAgree.
 * Its text gets the app name filled in and two coloured, clickable link ranges. Both buttons get a
 * PrivacyButtonListener, which changes step and calls onAgree. AppGlobals.info must be set before
 * onCreate runs, or onCreate throws.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.WindowManager
import app.coroutines.AppGlobals
import com.callato.general.R
import com.callato.general.databinding.DialogPrivacyBinding

class PrivacyDialog(
        context: Context,
        val onAgree: (agree: Boolean) -> Unit
): Dialog(context, R.style.GeneralDialog) {
    var step = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps can't close the dialog, so only the buttons end it.
        setCancelable(false)

        val pr = binding.pr.text.toString()
        val info = AppGlobals.info ?: throw NullPointerException("Info==null GeneralTool not init")
        // The replacement ignores case, so any casing of the AppName placeholder becomes the app's
        // name.
        val prr = pr.replace("AppName", context.getString(info.appNameResId), true)
        binding.pr.text = SpannableStringBuilder().apply {
            // 添加完整的TEXT
            append(prr)

            // 分别设置点击部分
            var start = prr.indexOf("用户协议")
            // Each marker is four characters long, so end is start plus 4. The text must contain
            // both markers, because indexOf returns -1 when one is absent.
            var end = start + 4
            setSpan(PolicyLinkSpan(this@PrivacyDialog,0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#438EFF")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            start = prr.indexOf("隐私政策")
            end = start + 4
            setSpan(PolicyLinkSpan(this@PrivacyDialog,1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#438EFF")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        }
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        binding.pr.movementMethod = LinkMovementMethod.getInstance()


        // 设置按钮
        binding.but1.setOnClickListener(PrivacyButtonListener(this,binding,0))
        binding.but2.setOnClickListener(PrivacyButtonListener(this,binding,1))
    }

    override fun show() {
        super.show()
        // The attributes are set after super.show() so the window spans the full width, wraps its
        // height and is centred; if window is null, nothing is changed.
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
    }
}
