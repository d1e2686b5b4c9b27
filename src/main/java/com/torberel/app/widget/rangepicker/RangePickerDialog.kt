/*
 * Shows a dialog with two non-cyclic wheels over the same item list, so the user can pick a start
 * entry and an end entry. Callers set the data, start positions, range model and listener before
 * the view is built, because setupView reads these fields once. Scrolling either wheel updates its
 * stored position, and the set button sends the range model with both chosen items and their
 * indexes to the listener, then closes the dialog.
 */
package com.torberel.app.widget.rangepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogRangePickerBinding
import com.torberel.app.ui.price_per_kwh.model.RangeModel
import com.torberel.app.utils.extensions.safeClick

class RangePickerDialog : BaseDialogFragment<DialogRangePickerBinding>() {

    interface Listener {

        fun onRangeSelected(range: RangeModel, itemFrom: Any, positionFrom: Int, itemTo: Any, positionTo: Int)
    }

    private var listener: Listener? = null
    private val itemsFrom: ArrayList<Any> = ArrayList()
    private val itemsTo: ArrayList<Any> = ArrayList()
    private var positionFrom: Int = 0
    private var positionTo: Int = 0
    private var range: RangeModel? = null

    /**
     * Each wheel gets its own list filled from the same data, so both offer identical entries.
     */
    fun setData(data: List<Any>) {
        itemsFrom.clear()
        itemsTo.clear()
        itemsFrom.addAll(data)
        itemsTo.addAll(data)
    }

    fun setPositionFrom(position: Int) {
        // A position of -1 becomes 0, so the wheel starts on the first entry; setPositionTo does
        // the same.
        positionFrom = if (position == -1) 0 else position
    }

    fun setPositionTo(position: Int) {
        positionTo = if (position == -1) 0 else position
    }

    fun setRange(rangeModel: RangeModel) {
        this.range = rangeModel
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun setupView(binder: DialogRangePickerBinding) {
        binder.wheelFrom.apply {
            data = itemsFrom
            isCyclic = false
            setOnItemSelectedListener { _, _, position ->
                positionFrom = position
            }
            setSelectedItemPosition(positionFrom, false)
        }
        binder.wheelTo.apply {
            data = itemsTo
            isCyclic = false
            setOnItemSelectedListener { _, _, position ->
                positionTo = position
            }
            setSelectedItemPosition(positionTo, false)
        }

        binder.btnCancel.safeClick { dismiss() }
        binder.btnSet.safeClick {
            // If setRange was never called, no callback fires, but the dialog still closes.
            range?.also { range ->
                listener?.apply {
                    onRangeSelected(range, itemsFrom[positionFrom], positionFrom,  itemsTo[positionTo], positionTo)
                }
            }
            dismissAllowingStateLoss()
        }
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogRangePickerBinding
        get() = DialogRangePickerBinding::inflate
}
