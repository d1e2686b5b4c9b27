/*
 * Builds the picker's rows. Each row gets its own holder with the same listener and callback, so a
 * tap reaches both the dialog's listener and the dialog itself.
 */
package com.torberel.app.widget.bottompicker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseAdapter
import com.torberel.app.databinding.ItemBottomPickerBinding

class BottomPickerAdapter(
    private val listener: BottomPickerDialog.Listener?,
    private val callback: Callback? = null
) : BaseAdapter<BottomPickerViewHolder, BottomAction>() {

    interface Callback {

        fun onValueSelected(index: Int)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomPickerViewHolder {
        return BottomPickerViewHolder(
            ItemBottomPickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener,
            callback
        )
    }
}
