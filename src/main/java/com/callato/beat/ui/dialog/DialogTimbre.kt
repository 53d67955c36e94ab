/*
 * Shows the timbres as check boxes labelled by name and tracks one choice in selectedTimbre.
 * Binding checks the row whose uId matches selectedTimbre and remembers its holder. A click stores
 * that timbre, unchecks the remembered holder and checks the clicked one, so the two fields always
 * move together.
 */
package com.callato.beat.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callato.beat.R
import com.callato.beat.databinding.AdapterTimbreBinding
import com.callato.beat.metronome.bean.Timbre

class DialogTimbre {
    class TimbreAdapter : RecyclerView.Adapter<TimbreAdapter.ViewHolder>() {
        /**
         * Starts empty, so no rows show until a caller assigns the list.
         */
        var timbres: List<Timbre> = emptyList()

        /**
         * Must be set before the first row is bound.
         */
        var selectedTimbre: Timbre? = null
        var selectedHolder: ViewHolder? = null

        override fun getItemCount(): Int {
            return timbres.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val timbre = timbres[position]

            with(holder.binding) {
                this.checkBox.text = timbre.name

                // Throws NullPointerException here if selectedTimbre is still null when a row is
                // bound.
                val isChecked = selectedTimbre!!.uId == timbre.uId
                this.checkBox.run {
                    if (isChecked) {
                        this.isChecked = true

                        selectedHolder = holder
                    } else {
                        // Cleared explicitly because holders are reused across positions and may
                        // keep an old check.
                        this.isChecked = false
                    }
                }

                this.checkBox.setOnClickListener {
                    selectedTimbre = timbre
                    // The old holder is unchecked before this one is checked and remembered, so
                    // only the clicked box is left set.
                    selectedHolder?.binding?.checkBox?.isChecked = false
                    holder.binding.checkBox.isChecked = true
                    selectedHolder = holder
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_timbre, parent, false)

            return ViewHolder(AdapterTimbreBinding.bind(layout))
        }


        class ViewHolder(val binding: AdapterTimbreBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
