/*
 * Runs the privacy dialog's two-step consent flow. PrivacyDialog gives its first button kind 0 and
 * its second button kind 1. Both listeners share dialog.step, which records which page is showing.
 * At step 0, the first button moves to step 1, relabels both buttons and shows type1 instead of
 * type0; the second button reports true and closes. At step 1, the first button reports false and
 * closes; the second button restores step 0.
 */
package app.dialog

import android.view.View
import com.callato.general.R
import com.callato.general.databinding.DialogPrivacyBinding

class PrivacyButtonListener(
        val dialog: PrivacyDialog,
        val binding: DialogPrivacyBinding,
        val kind:Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> {
                // 不同意
                when(dialog.step){
                    0 -> {
                        // Setting step here makes the next tap on either button take its step 1
                        // branch.
                        dialog.step=1
                        binding.but1.text = dialog.context.getString(R.string.reject_and_quit)
                        binding.but2.text = dialog.context.getString(R.string.read)
                        binding.type0.visibility = View.GONE
                        binding.type1.visibility = View.VISIBLE
                    }

                    1-> {
                        dialog.onAgree(false)
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                // 同意
                when(dialog.step){
                    0 -> {
                        dialog.onAgree(true)
                        dialog.dismiss()
                    }
                    1 -> {
                        dialog.step=0
                        binding.but1.text = dialog.context.getString(R.string.refuse)
                        binding.but2.text = dialog.context.getString(R.string.agree)
                        binding.type0.visibility = View.VISIBLE
                        binding.type1.visibility = View.GONE

                    }
                }
            }
        }
    }
}
