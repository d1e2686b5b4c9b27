/*
 * Drives a recycler list of price ranges framed by a welcome header row and an add-range footer
 * row. Each full rebuild goes through updateList, which wraps the given ranges with those two
 * rows, so callers strip the old header and footer first to keep mapList from turning them into
 * extra rows. Range rows send selection toggles and price edits back through adapter callbacks
 * that index into the same data list, while add and delete actions go to the two listeners.
 */
package com.torberel.app.ui.price_per_kwh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.AddTimeRange
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseEntity
import com.torberel.app.base.WelcomeTimeRange
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.databinding.ItemRangeBinding
import com.torberel.app.databinding.ItemRangeWelcomeBinding
import com.torberel.app.databinding.ItemTimeRangeAddBinding
import com.torberel.app.ui.price_per_kwh.event.DeletePricePerKwListener
import com.torberel.app.ui.price_per_kwh.event.PricePerKwhListener
import com.torberel.app.ui.price_per_kwh.model.RangeModel

class RangeAdapter(
    private val listener: PricePerKwhListener,
    private val deleteListener: DeletePricePerKwListener
) : BaseAdapter<RangeBaseViewHolder, BaseEntity>() {

    var listRanges = data
    /**
     * Whether group operation mode is on; only toggleGroupOperationMode and
     * disableGroupOperationMode change it.
     */
    private var currentGroupOperationModeState = false

    interface Callback {
        fun triggerCurrentPriceUpdate()
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_RANGE = 0
        private const val TYPE_ADD = 1
        private const val TYPE_WELCOME = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangeBaseViewHolder {
        return when (viewType) {
            TYPE_RANGE -> {
                val binding = ItemRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Range rows get both listeners plus this adapter's onSelectionChanged and
                // onPriceChanged, so their edits are written straight into data.
                RangeViewHolder(
                    binding,
                    listener,
                    deleteListener,
                    ::onSelectionChanged,
                    ::onPriceChanged
                )
            }
            TYPE_WELCOME -> {
                val binding = ItemRangeWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RangeWelcomeViewHolder(binding)
            }
            else -> {
                val binding = ItemTimeRangeAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RangeAddViewHolder(binding, listener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Anything that is neither a range nor a welcome header is shown as the add footer.
        return when (item) {
            is RangeModel -> TYPE_RANGE
            is WelcomeTimeRange -> TYPE_WELCOME
            else -> TYPE_ADD
        }
    }

    fun updateCurrencyData(currency: Currency) {
        // copy is the same list as data, so these removals strip the header and footer from data
        // itself.
        val copy = data
        copy.removeAll { it is AddTimeRange }
        copy.removeAll { it is WelcomeTimeRange }
        // The ArrayList snapshot is needed because updateList clears data before reading its
        // argument; each existing RangeModel object keeps its state and only gets the new currency
        // symbol.
        val newCopy = ArrayList(copy).filterIsInstance<RangeModel>().map { range ->
            range.also {
                it.currencySymbol = currency.symbol
            }
        }
        updateList(newCopy)
    }

    /**
     * Example: given [rangeA, rangeB], data becomes [welcome, rangeA, rangeB, add] and every row
     * is redrawn.
     */
    override fun updateList(list: List<BaseEntity>) {
        data.clear()
        data.add(WelcomeTimeRange())
        data.addAll(mapList(list))
        data.add(AddTimeRange())
        notifyDataSetChanged()
    }

    /**
     * Flips the mode, rebuilds all rows and returns the new state, for example false becomes true.
     */
    fun toggleGroupOperationMode() : Boolean {
        currentGroupOperationModeState = !currentGroupOperationModeState
        updateGroupOperationData()
        return currentGroupOperationModeState
    }

    /**
     * Rebuilds only when the mode was on, so calling it while already off does nothing.
     */
    fun disableGroupOperationMode() {
        if(currentGroupOperationModeState){
            currentGroupOperationModeState = false
            updateGroupOperationData()
        }
    }

    private fun updateGroupOperationData() {
        val copy = data
        copy.removeAll { it is AddTimeRange }
        copy.removeAll { it is WelcomeTimeRange }
        // Passing data itself would empty the list, since updateList clears data before adding
        // from its argument.
        updateList(ArrayList(copy))
    }

    /**
     * Welcome entries become fresh WelcomeTimeRange objects and anything else becomes an
     * AddTimeRange, so a list that still held them would gain extra header or footer rows.
     */
    private fun mapList(list: List<BaseEntity>): List<BaseEntity> {
        return list.map {
            when (it) {
                is RangeModel -> it
                is WelcomeTimeRange -> WelcomeTimeRange()
                else -> AddTimeRange()
            }
        }
    }

    /**
     * position indexes data, where 0 is the welcome header; positions that are not ranges are
     * ignored.
     */
    private fun onSelectionChanged(position: Int) {
        if (data[position] is RangeModel) {
            (data[position] as RangeModel).isSelected = !(data[position] as RangeModel).isSelected
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the new price and flags the interval as modified without redrawing any row.
     */
    private fun onPriceChanged(position: Int, price: Float) {
        if (data[position] is RangeModel) {
            (data[position] as RangeModel).interval.price = price
            (data[position] as RangeModel).interval.isModified = true
        }
    }

    /**
     * Redraws all rows even when position does not hold a range.
     */
    fun updateInterval(position: Int, interval: RateInterval) {
        if (data[position] is RangeModel) {
            (data[position] as RangeModel).interval = interval
        }
        notifyDataSetChanged()
    }

    fun addToEnd(range: RangeModel) {
        // Inserts just before the last row, the add footer: with [welcome, A, B, add] of size 4,
        // the range goes to index 3 and the footer moves to 4. Needs a nonempty data list.
        data.add(data.size - 1, range)
        notifyDataSetChanged()
    }

    /**
     * Works on a copy so data keeps its header and footer; returns the selected intervals in list
     * order.
     */
    fun getSelected(): List<RateInterval> {
        val copy = ArrayList(data)
        copy.removeAll { it is AddTimeRange }
        copy.removeAll { it is WelcomeTimeRange }
        return copy.filter { (it as RangeModel).isSelected }
            .map { (it as RangeModel).interval }
    }

    /**
     * No type check here, so the row at position is removed whatever it holds, header and footer
     * included.
     */
    fun deleteItem(position: Int) {
        data.removeAt(position)
        notifyDataSetChanged()
    }
}
