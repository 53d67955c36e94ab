/*
 * Per-item click handler that moves the single checked box in the adapter. It records the clicked
 * timbre, unchecks the previously selected holder, then checks this holder and remembers it.
 */
package app.dialog

import android.view.View
import com.callato.beat.metronome.bean.Timbre
import com.callato.beat.ui.dialog.DialogTimbre.TimbreAdapter

class TimbreClickListener(
    private val adapter: TimbreAdapter,
    private val timbre: Timbre,
    private val holder: TimbreAdapter.ViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedTimbre = timbre
        adapter.selectedHolder?.binding?.checkBox?.isChecked = false
        holder.binding.checkBox.isChecked = true
        adapter.selectedHolder = holder
    }
}
