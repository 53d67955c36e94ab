/*
 * Bottom dialog that shows the timbre list in a three-column grid with the current global timbre
 * preselected. It writes the chosen timbre's uId back to AppGlobals only on confirm; cancel just
 * dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.coroutines.AppGlobals
import app.metronome.preset.TimbreRepository
import com.callato.beat.R
import com.callato.beat.databinding.DialogTimbreBinding
import com.callato.beat.ui.dialog.DialogTimbre.TimbreAdapter

class TimbreDialog(
    context: Context
) : Dialog(context, R.style.bottom_dialog) {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: DialogTimbreBinding by lazy {
        DialogTimbreBinding.inflate(layoutInflater)
    }

    companion object
    {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
        }

        // The list is read once, when the dialog is created; the !! below throws if its value is
        // still null.
        val timbres = TimbreRepository.getTimbreList().value
        val current = AppGlobals.getCurrentTimbre()
        val adapter = TimbreAdapter().apply {
            this.timbres = timbres!!
            this.selectedTimbre = current
        }
        binding.recyclerView.adapter = adapter

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // With no selection the global timbre is left unchanged, but the dialog still closes.
            adapter.selectedTimbre?.let { timbre ->
                AppGlobals.setCurrentTimbre(timbre.uId)
            }
            dismiss()
        }
    }

    /**
     * The attributes are set after super.show() so the dialog spans the full width and sits at the
     * bottom.
     */
    override fun show() {
        super.show()
        this.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            window.attributes = params
        }
    }
}
