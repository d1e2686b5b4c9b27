/*
 * Builds picker row holders and hands each one the dialog listener and the selection callback. It
 * also keeps a single ticked row in step with taps.
 */
package com.torberel.app.widget.tickbottompicker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseAdapter
import com.torberel.app.databinding.ItemTickBottomPickerBinding

class TickBottomPickerAdapter(
    private val listener: TickBottomPickerDialog.Listener?,
    private val callback: Callback? = null
) : BaseAdapter<TickBottomPickerViewHolder, TickBottomAction>() {

    interface Callback {

        fun onValueSelected(index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TickBottomPickerViewHolder {
        return TickBottomPickerViewHolder(
            ItemTickBottomPickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener,
            callback
        )
    }

    /**
     * Clears every flag before setting the one at index, so exactly one row ends up ticked. The
     * whole list is then rebound so stale ticks disappear.
     */
    fun updateSelection(index: Int) {
        data.forEach {
            it.isChecked = false
        }
        data[index].isChecked = true
        notifyDataSetChanged()
    }
}
