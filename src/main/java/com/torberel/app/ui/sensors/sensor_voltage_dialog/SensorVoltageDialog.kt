/*
 * Bottom-sheet dialog that shows a non-cyclic wheel of caller-supplied items and reports the
 * chosen one. The caller fills the list with setData, may preselect an index with setPosition and
 * registers a Listener, all before the view is set up, since setupView copies items into the wheel
 * and applies position once. Scrolling updates position, Confirm hands items[position] and its
 * index to the listener and dismisses, and Cancel only dismisses.
 */
package com.torberel.app.ui.sensors.sensor_voltage_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseBottomSheetDialog
import com.torberel.app.databinding.DialogSensorVoltageBinding
import com.torberel.app.ui.connect.device.adapter.DeviceSetupAdapter
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible

class SensorVoltageDialog : BaseBottomSheetDialog<DialogSensorVoltageBinding>() {
    private val items= ArrayList<Any>()
    /**
     * Shared by setPosition, the wheel's selection callback and the confirm handler; it must be a
     * valid index into items when Confirm is pressed, since items[position] is read directly.
     */
    private var position:Int=0
    private var listener: Listener?=null

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSensorVoltageBinding
        get() = DialogSensorVoltageBinding::inflate

    private val voltageAdapter = DeviceSetupAdapter {
        binding.wheelVoltage.setData(renderVoltage())
        binding.wheelVoltage.visible()
    }

    override fun setupView(binder: DialogSensorVoltageBinding) {
        binder.wheelVoltage.setData(items)
        binder.wheelVoltage.isCyclic = false
        binder.wheelVoltage.setOnItemSelectedListener { _, _, position->
            this.position=position
        }
        binder.wheelVoltage.setSelectedItemPosition(position,false)
        binder.btnCancel.safeClick {
            this.dismiss()
        }
        binder.btnConfirm.safeClick {
            listener?.onWheelItemSelected(items[position],position)
            this.dismissAllowingStateLoss()
        }

    }
    fun setData(data:List<Any>){
        // Clearing first makes a repeated call replace the list rather than append to it.
        items.clear()
        items.addAll(data)
    }
    fun setPosition(position: Int){
        this.position=position
    }
    private fun renderVoltage(): ArrayList<Int>{
        val rs= ArrayList<Int>()
        // Yields 80, 90, and so on up to 1000, which is (1000 - 80) / 10 + 1 = 93 values.
        for (i in 80..1000 step 10){
            rs.add(i)
        }
        return rs
    }

    interface Listener{
        fun onWheelItemSelected(item: Any,position:Int)
    }

    fun setListener(listener: Listener){
        this.listener=listener
    }
}
