/*
 * Handles a tap on one beat row: rows past index 0 hand a BeatBindAction to
 * MainActivity.observeAds for the BEAT ad config, and row 0 selects the beat at once.
 */
package app.dialog

import android.view.View
import app.binding.AdConfig
import com.callato.beat.metronome.bean.BeatDate
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.dialog.BeatBindAction
import com.callato.beat.ui.dialog.DialogBeat.BeatAdapter

class BeatItemClickListener(
    private val position: Int,
    private val adapter: BeatAdapter,
    private val holder: BeatAdapter.ViewHolder,
    private val beat: BeatDate,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (position > 0) {
            // If the context is not a MainActivity or observeAds throws, control falls through to
            // selectDate below.
            try {
                (adapter.context as MainActivity)
                    .observeAds(AdConfig.BEAT, BeatBindAction(adapter, holder, beat))
                return
            } catch (x: Exception) { x.message }
        }
        adapter.selectDate(holder, beat)
    }
}
