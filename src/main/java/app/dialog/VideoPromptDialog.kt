/*
 * Android Dialog that picks one of two view-binding layouts in onCreate. When duration is positive
 * it shows the try layout, with tryCount and duration as text and three buttons. Otherwise it
 * shows the plain layout with two buttons. Every button dismisses the dialog, after running its
 * action where it has one. show then widens the window to full width and centres it.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.callato.beat.R
import com.callato.beat.databinding.DialogShowVideoBinding
import com.callato.beat.databinding.DialogTryShowVideoBinding

class VideoPromptDialog(
    context: Activity,
    val tryCount: Int,
    val duration: Int,
    val onNextAction: () -> Unit,
    val onConfirmAction: () -> Unit
) : Dialog(
    context, R.style.myDialogTheme
) {

    private val showVideoBinding by lazy {
        DialogShowVideoBinding.inflate(layoutInflater)
    }

    private val tryBinding by lazy {
        DialogTryShowVideoBinding.inflate(layoutInflater, null, false)
    }

    fun getTryShowVideoBinding() = tryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: a duration of 0 or less selects showVideoBinding. Then tryCount is never shown
        // and onNextAction can't be reached.
        if (duration > 0) {
            getTryShowVideoBinding().let {
                setContentView(it.root)
                it.tvTitle.text = tryCount.toString()
                it.tvDetail.text = duration.toString()
                it.tvCancel.setOnClickListener {
                    dismiss()
                }
                it.tvSure.setOnClickListener {
                    onNextAction()
                    dismiss()
                }
                it.tvConfirm.setOnClickListener {
                    onConfirmAction()
                    dismiss()
                }
            }
        } else {
            showVideoBinding.let {
                setContentView(it.root)
                it.tvCancel.setOnClickListener {
                    dismiss()
                }
                it.tvSure.setOnClickListener {
                    onConfirmAction()
                    dismiss()
                }
            }
        }
    }

    override fun show() {
        super.show()
        // The window is read after super.show(). Its attributes are assigned back so that the
        // changed size and gravity take effect.
        val window = this.window
        window?.let { win ->
            val params = win.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            win.attributes = params
        }
    }

}
