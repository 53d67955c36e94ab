/*
 * A callable that, when invoked, makes the adapter select the given date and check its holder.
 */
package com.callato.beat.ui.dialog

import com.callato.beat.metronome.bean.BeatDate

class BeatBindAction(
    val adapter: DialogBeat.BeatAdapter,
    val holder: DialogBeat.BeatAdapter.ViewHolder,
    val date: BeatDate
) : () -> Unit {
    override fun invoke() {
        adapter.selectDate(holder, date)
    }
}
