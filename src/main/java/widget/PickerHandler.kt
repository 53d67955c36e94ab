/*
 * ScrollTask messages arrive on the given looper. Each one moves the picker's offset toward zero
 * and redraws.
 */
package widget

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.callato.beat.view.PickerView
import kotlin.math.abs

/** Tells which row of a PickerView came to rest after a drag. */
fun interface OnSelectListener {
    fun onSelect(index: Int)
}

/**
 * Moves a released PickerView back to rest, 10 px per message, then stops its ScrollTask and tells
 * its select listener the chosen row.
 */
class PickerHandler(private val view: PickerView, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // An offset of 25 steps to 15, then 5, and below 10 it snaps to 0, cancels the task and
        // reports selectedIndex. Negative offsets climb back the same way.
        if (abs(view.scrollOffset) < SPEED) {
            view.scrollOffset = 0f
            view.scrollTask?.cancel()
            view.scrollTask = null
            view.selectListener?.onSelect(view.selectedIndex)
        } else {
            view.scrollOffset -= if (view.scrollOffset > 0) SPEED else -SPEED
        }
        view.invalidate()
    }

    companion object {
        const val SPEED = 10f
    }
}
