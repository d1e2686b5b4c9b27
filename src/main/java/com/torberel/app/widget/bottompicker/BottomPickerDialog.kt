package com.torberel.app.widget.bottompicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseBottomSheetDialog
import com.torberel.app.databinding.DialogTickBottomPickerBinding
import com.torberel.app.utils.extensions.safeClick

/**
 * A list of actions in a bottom sheet; a tap tells the listener and closes the sheet. It shares
 * the tick picker's sheet layout (a list and a cancel button).
 */
class BottomPickerDialog :
    BaseBottomSheetDialog<DialogTickBottomPickerBinding>(),
    BottomPickerAdapter.Callback {

    interface Listener {

        fun onPickerItemSelected(action: BottomAction, position: Int)
    }

    private var listener: Listener? = null
    private val data: ArrayList<BottomAction> = ArrayList()

    private var bottomAdapter: BottomPickerAdapter? = null

    /**
     * Keeps only the visible actions. setupView hands this list to the adapter, so it may be
     * called right after show.
     */
    fun setData(data: List<BottomAction>) {
        this.data.clear()
        this.data.addAll(data.filter { it.isVisible })
    }

    /**
     * Like setData, and also redraws the list when the sheet is already open.
     */
    fun updateData(data: List<BottomAction>) {
        setData(data)
        bottomAdapter?.updateList(this.data)
    }

    /**
     * The adapter takes the listener in setupView, so set it before the sheet's view is created,
     * e.g. right after show.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun setupView(binder: DialogTickBottomPickerBinding) {
        bottomAdapter = BottomPickerAdapter(listener, this).apply { updateList(data) }
        binder.rvSelection.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bottomAdapter
        }

        binder.btnCancel.safeClick { dismiss() }
    }

    override val inflater: (LayoutInflater, ViewGroup, Boolean) -> DialogTickBottomPickerBinding
        get() = DialogTickBottomPickerBinding::inflate

    override fun onValueSelected(index: Int) {
        // Allowing state loss lets the tap close the sheet even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }
}
