/*
 * A click handler for VideoPromptDialog whose mode picks the action. Modes 0 and 3 only dismiss,
 * mode 2 continues only while tryCount is above zero, and mode 1 or any other mode dismisses and
 * then runs onConfirmAction.
 */
package app.dialog

import android.view.View
import android.widget.Toast

class VideoPromptClickListener(
    private val dialog: VideoPromptDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                // The dialog is dismissed before the action, so the callback runs with the dialog
                // already closed.
                dialog.onConfirmAction()
            }
            2 -> {
                if (dialog.tryCount > 0) {
                    dialog.dismiss()
                    dialog.onNextAction()
                } else {
                    // When no tries remain, the dialog stays open and only a long toast is shown.
                    Toast.makeText(
                        dialog.context,
                        "试用次数耗尽",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            3 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                dialog.onConfirmAction()
            }
        }
    }
}
