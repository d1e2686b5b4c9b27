/*
 * Fills one picker row from a BottomAction. The text comes from a SensorOptions title or from
 * parseResource, the color comes from the action, and a tap hands the action and its position to
 * the listener and then to the callback.
 */
package com.torberel.app.widget.bottompicker

import androidx.core.content.ContextCompat
import com.torberel.app.base.BaseViewHolder
import com.torberel.app.database.dictionary.SensorOptions
import com.torberel.app.databinding.ItemBottomPickerBinding
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class BottomPickerViewHolder(
    binding: ItemBottomPickerBinding,
    private val listener: BottomPickerDialog.Listener?,
    private val callback: BottomPickerAdapter.Callback? = null
) : BaseViewHolder<BottomAction>(binding) {

    override fun bind(item: BottomAction) {
        (binding as ItemBottomPickerBinding).apply {
            tvPickerItem.apply {
                text = when (val value = item.value) {
                    is SensorOptions -> context.getString(value.title)
                    else -> context.parseResource(value)
                }
                setTextColor(ContextCompat.getColor(context, item.color))
                // A disabled view does not run its click listener.
                isEnabled = item.isEnabled
                // adapterPosition is read when the tap happens, not at bind, so it gives the row's
                // current place. The listener runs before the callback that dismisses the sheet.
                safeClick {
                    listener?.onPickerItemSelected(item, adapterPosition)
                    callback?.onValueSelected(adapterPosition)
                }
            }
            // Only the first row hides its divider, so three rows show two dividers.
            divider.showIf(adapterPosition != 0)
        }
    }
}
