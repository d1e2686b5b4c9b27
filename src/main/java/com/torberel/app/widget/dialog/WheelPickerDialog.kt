/*
 * Shows a non-cyclic wheel of items in a bottom sheet and reports either the confirmed item with
 * its index or a cancellation through Listener. setData and setPosition must run before setupView,
 * which reads items and position once. The wheel's selection listener keeps position current, and
 * isDialogCanceled decides which callback onDismiss sends.
 */
package com.torberel.app.widget.dialog

import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseBottomSheetDialog
import com.torberel.app.databinding.DialogWheelPickerBinding
import com.torberel.app.utils.extensions.safeClick

class WheelPickerDialog : BaseBottomSheetDialog<DialogWheelPickerBinding>() {

    private var listener: Listener? = null

    private var position: Int = 0
    private val items: ArrayList<Any> = arrayListOf()
    /**
     * Stays true unless Confirm is tapped, so Cancel or any other dismissal ends in
     * onWheelCanceled.
     */
    private var isDialogCanceled: Boolean = true

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogWheelPickerBinding get() {
        return DialogWheelPickerBinding::inflate
    }

    override fun setupView(binder: DialogWheelPickerBinding) {
        binder.wheel.setData(items)
        binder.wheel.isCyclic = false
        // The lambda's position parameter shadows the field, so this.position is needed to store
        // the wheel's index.
        binder.wheel.setOnItemSelectedListener { picker, data, position -> this.position = position }
        binder.wheel.setSelectedItemPosition(position, false)

        binder.btnCancel.safeClick {
            dismiss()
        }

        binder.btnConfirm.safeClick {
            // Cleared before dismissing so onDismiss skips the cancel callback.
            isDialogCanceled = false
            Log.d("AddedLocation", "item = " + items.getOrNull(position))
            // getOrNull guards a stale index: with three items and position 5 no callback fires,
            // yet the dismissal still does not count as a cancel.
            items.getOrNull(position)?.let { listener?.onWheelItemSelected(it, position) }
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isDialogCanceled) {
            listener?.onWheelCanceled()
        }

        super.onDismiss(dialog)
    }

    fun setData(data: List<Any>) {
        items.clear()
        items.addAll(data)
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onWheelItemSelected(item: Any, position: Int)
        fun onWheelCanceled()
    }

}
