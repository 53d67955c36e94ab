/*
 * Inflates its layout binding and attaches a RateClickListener with kind 0 to binding.v and one
 * with kind 1 to binding.x. The listener decides what each click does.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.callato.general.R
import com.callato.general.databinding.DialogCommentBinding

class RateDialog(
    context: Context
) : Dialog(context, R.style.GeneralDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.v.setOnClickListener(RateClickListener(this,0))
        binding.x.setOnClickListener(RateClickListener(this,1))
    }
}
