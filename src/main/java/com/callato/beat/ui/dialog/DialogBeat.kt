/*
 * Lists the preset beat dates as image rows and keeps the given BeatBean in step with the user's
 * pick. Binding loads each image with Glide using the bean's id, checks the row whose uid matches
 * the bean's dataUid, and attaches a BeatItemClickListener to the image. selectDate copies the
 * chosen date into the bean and moves the check to the new holder. Both paths share
 * selectedHolder, which lets the next selection uncheck the last one.
 */
package com.callato.beat.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BeatItemClickListener
import app.metronome.preset.TimbreRepository
import com.bumptech.glide.Glide
import com.callato.beat.R
import com.callato.beat.databinding.AdapterBeatBinding
import com.callato.beat.metronome.bean.BeatBean
import com.callato.beat.metronome.bean.BeatDate

class DialogBeat {

    class BeatAdapter(val context: Activity, val beat: BeatBean) : RecyclerView.Adapter<BeatAdapter.ViewHolder>() {
        /**
         * Read once when the adapter is built; a later change of the presets does not reach this
         * adapter.
         */
        val beats: List<BeatDate> = TimbreRepository.getBeatDates()

        /**
         * The holder last checked, kept so the next selection can uncheck it. It stays null until
         * a matching row is bound or a date is selected.
         */
        var selectedHolder: ViewHolder? = null

        /**
         * The bean is updated before the check boxes, so its dataUid and data already name the new
         * date when the check moves from the old row to this one.
         */
        fun selectDate(holder: ViewHolder, beat: BeatDate) {
            this.beat.dataUid = beat.uid
            this.beat.data = beat.data

            selectedHolder?.binding?.checkBox?.isChecked = false

            holder.binding.checkBox.isChecked = true

            selectedHolder = holder
        }

        override fun getItemCount(): Int {
            return beats.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val beat = beats[position]
            with(holder.binding) {
                Glide.with(this.image)
                    .load(beat.getGlidePath(this@BeatAdapter.beat.id))
                    .into(this.image)


                // A row is selected when its uid equals the bean's dataUid. For example, with
                // dataUid 3 only the row whose date has uid 3 is checked.
                val isChecked = this@BeatAdapter.beat.dataUid == beat.uid
                this.checkBox.run {
                    if (isChecked) {
                        // Unchecks the previously remembered holder before this one takes over,
                        // the same order selectDate uses.
                        selectedHolder?.binding?.checkBox?.isChecked = false

                        this.isChecked = true

                        selectedHolder = holder
                    } else {
                        // Cleared explicitly because a reused holder may still show the check from
                        // the row it showed before.
                        this.isChecked = false
                    }
                }

                this.image.setOnClickListener(BeatItemClickListener(position, this@BeatAdapter, holder, beat))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_beat, parent, false)

            return ViewHolder(AdapterBeatBinding.bind(layout))
        }

        class ViewHolder(val binding: AdapterBeatBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
