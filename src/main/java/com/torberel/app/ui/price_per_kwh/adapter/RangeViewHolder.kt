/*
 * Binds one editable price range row: given a RangeModel, it stores it, fills the day, time,
 * currency and price views, and wires their taps and edits. Day and time taps pass the whole model
 * to the PricePerKwhListener pickers. Price edits report the row position and parsed value through
 * onPriceChanged, and delete sends the position and interval to the delete listener. Every helper
 * reads the shared range field, so it must be set first.
 */
package com.torberel.app.ui.price_per_kwh.adapter

import com.torberel.app.R
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.dictionary.RangeHour
import com.torberel.app.databinding.ItemRangeBinding
import com.torberel.app.ui.price_per_kwh.event.DeletePricePerKwListener
import com.torberel.app.ui.price_per_kwh.event.PricePerKwhListener
import com.torberel.app.ui.price_per_kwh.model.RangeModel
import com.torberel.app.utils.extensions.afterChanged
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.coloredSpan
import com.torberel.app.utils.extensions.format
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.input.DigitsInputFilter

class RangeViewHolder(
    binding: ItemRangeBinding,
    private val listener: PricePerKwhListener,
    private val deleteListener: DeletePricePerKwListener,
    private val onSelectionChanged: (position: Int) -> Unit,
    private val onPriceChanged: (position: Int, price: Float) -> Unit
) : RangeBaseViewHolder(binding) {

    /**
     * Current model; click handlers read it when tapped, so after a rebind they act on the new row
     * data.
     */
    private var range: RangeModel? = null

    override fun bind(item: BaseEntity) {
        // Items of any other type are ignored and the previously bound range stays in place.
        if (item is RangeModel) {
            // Set first: every bind helper below reads this field.
            this.range = item
            this.clipViews()
            this.bindDayStart()
            this.bindDayEnd()
            this.bindTimeStart()
            this.bindTimeEnd()
            this.bindCurrency()
            this.bindPrice()
            this.delete()
        }
    }

    override fun unbind() {
        super.unbind()
        // Clears the callback after the base unbind, so the listener holds none once this row is
        // released.
        listener.provideCallback(null)
    }

    private fun clipViews() {
        (binding as ItemRangeBinding).apply {
            clip(
                tvDayStart,
                tvDayEnd,
                tvTimeStart,
                tvTimeEnd
            )
        }
    }

    private fun bindCurrency() = (binding as ItemRangeBinding).apply {
        // A null symbol leaves whatever text the view already showed.
        range?.currencySymbol?.let { tvCurrency.text = it }
    }

    private fun bindPrice() = (binding as ItemRangeBinding).apply {
        range?.interval?.let {
            // A negative price means not set and shows an empty field, e.g. -1f renders as blank.
            etPrice.setText(if (it.price < 0f) "" else it.price.format())
            etPrice.filters = arrayOf(DigitsInputFilter(6, 2))
            // Edits report the position at edit time through adapterPosition, not the one at bind
            // time.
            etPrice.afterChanged { value ->
                // -1 marks a price that is not set
                value.toFloatOrNull()?.let { price ->
                    onPriceChanged(adapterPosition, price)
                } ?: run {
                    // Text that is not a number, e.g. empty or a lone dot, is reported as -1f.
                    onPriceChanged(adapterPosition, -1f)
                }
                // Tells the listener whether the field was emptied, true only for empty text.
                listener.isPriceChanged(value.isEmpty())
            }
        }
    }

    private fun bindTimeStart() = (binding as ItemRangeBinding).apply {
        this@RangeViewHolder.range?.interval?.startTime?.let { time ->
            tvTimeStart.coloredSpan(
                root.context.getString(R.string.prefix_from),
                RangeHour.byFormat(time).toString()
            )
            // Start and end time labels open the same picker with the whole model.
            tvTimeStart.safeClick {
                this@RangeViewHolder.range?.let {
                    listener.showTimeRangePicker(it)
                }
            }
        }
    }

    private fun bindTimeEnd() = (binding as ItemRangeBinding).apply {
        this@RangeViewHolder.range?.interval?.endTime?.let { endTime ->
            tvTimeEnd.coloredSpan(
                root.context.getString(R.string.prefix_to),
                RangeHour.byFormat(endTime).toString()
            )
            tvTimeEnd.safeClick {
                this@RangeViewHolder.range?.let {
                    listener.showTimeRangePicker(it)
                }
            }
        }
    }

    private fun bindDayStart() = (binding as ItemRangeBinding).apply {
        this@RangeViewHolder.range?.interval?.let {
            val startDay = it.startDay
            // Days 0 to 6 index the week-day array directly; any other value, e.g. -1, uses entry
            // 7, so the array needs at least eight entries.
            tvDayStart.coloredSpan(
                root.context.getString(R.string.prefix_from),
                if (startDay in 0..6) root.resources.getStringArray(R.array.dictionary_week_day)[startDay]
                else root.resources.getStringArray(R.array.dictionary_week_day)[7]
            )
            tvDayStart.safeClick {
                this@RangeViewHolder.range?.let {
                    listener.showDayRangePicker(it)
                }
            }
        }
    }

    private fun bindDayEnd() = (binding as ItemRangeBinding).apply {
        this@RangeViewHolder.range?.interval?.let {
            val endDay = it.endDay
            // Same day lookup as the start label, with entry 7 as fallback.
            tvDayEnd.coloredSpan(
                root.context.getString(R.string.prefix_to),
                if (endDay in 0..6) root.resources.getStringArray(R.array.dictionary_week_day)[endDay]
                else root.resources.getStringArray(R.array.dictionary_week_day)[7]
            )
            tvDayEnd.safeClick {
                this@RangeViewHolder.range?.let {
                    listener.showDayRangePicker(it)
                }
            }
        }
    }

    private fun delete() = (binding as ItemRangeBinding).apply {
        // Does nothing when the model has no interval; otherwise reports the holder position and
        // interval.
        btnDelete.safeClick {
            range?.interval?.let {
                this@RangeViewHolder.deleteListener.deleteItemByClick(
                    position,
                    it
                )
            }
        }
    }
}
