/*
 * Shows a bottom sheet of TickBottomAction rows that closes once a row is tapped. Callers fill it
 * through setData and setListener before it is shown. setupView passes the listener to the
 * adapter, with this dialog as the callback. A tap therefore reaches the listener first, and then
 * onValueSelected moves the tick and dismisses.
 */
package com.torberel.app.widget.tickbottompicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseBottomSheetDialog
import com.torberel.app.databinding.DialogTickBottomPickerBinding
import com.torberel.app.utils.extensions.safeClick

class TickBottomPickerDialog :
    BaseBottomSheetDialog<DialogTickBottomPickerBinding>(),
    TickBottomPickerAdapter.Callback {

    interface Listener {

        fun onTickPickerItemSelected(action: TickBottomAction, position: Int)
    }

    private var listener: Listener? = null
    private val data: ArrayList<TickBottomAction> = ArrayList()

    private var bottomAdapter: TickBottomPickerAdapter? = null

    /**
     * Replaces the held list. The result is false only when the new list is empty, because addAll
     * reports whether anything was added.
     */
    fun setData(data: List<TickBottomAction>): Boolean {
        this.data.clear()
        return this.data.addAll(data)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun setupView(binder: DialogTickBottomPickerBinding) {
        // The listener is read at this point, so a setListener call after setup never reaches the
        // rows.
        bottomAdapter = TickBottomPickerAdapter(listener, this).apply { updateList(data) }
        binding.rvSelection.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bottomAdapter
        }

        binder.btnCancel.safeClick { dismiss() }
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogTickBottomPickerBinding
        get() = DialogTickBottomPickerBinding::inflate

    /**
     * Runs after the row's listener call. Dismissing with state loss allowed lets the tap close
     * the sheet even after state has been saved.
     */
    override fun onValueSelected(index: Int) {
        bottomAdapter?.updateSelection(index)
        dismissAllowingStateLoss()
    }
}
