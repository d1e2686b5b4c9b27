/*
 * Binds one picker row. It shows the value's text, shows the tick when the action is checked and
 * puts a top divider on every row except the first. Taps go to the dialog listener first and then
 * to the adapter callback.
 */
package com.torberel.app.widget.tickbottompicker

import com.torberel.app.base.BaseViewHolder
import com.torberel.app.database.dictionary.HomeFilter
import com.torberel.app.database.dictionary.HomeSort
import com.torberel.app.database.dictionary.SensorOptions
import com.torberel.app.databinding.ItemTickBottomPickerBinding
import com.torberel.app.utils.extensions.parseResource
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class TickBottomPickerViewHolder(
    binding: ItemTickBottomPickerBinding,
    private val listener: TickBottomPickerDialog.Listener?,
    private val callback: TickBottomPickerAdapter.Callback? = null
) : BaseViewHolder<TickBottomAction>(binding) {

    override fun bind(item: TickBottomAction) {
        (binding as ItemTickBottomPickerBinding).apply {
            tvPickerItem.apply {
                // The dictionary types give a string resource id in title. Any other value goes
                // through parseResource.
                text = when (val value = item.value) {
                    is HomeSort -> context.getString(value.title)
                    is HomeFilter -> context.getString(value.title)
                    is SensorOptions -> context.getString(value.title)
                    else -> context.parseResource(item.value)
                }
                safeClick {
                    // Both calls read adapterPosition when the tap happens, so the index matches
                    // the row's current place in the list.
                    listener?.onTickPickerItemSelected(item, adapterPosition)
                    callback?.onValueSelected(adapterPosition)
                }
            }
            ivTick.showIf(item.isChecked)
            // Hiding the divider at position 0 keeps a line from appearing above the first row.
            dividerTop.showIf(adapterPosition != 0)
        }
    }
}
