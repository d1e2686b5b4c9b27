/*
 * Bottom sheet that shows a caller-supplied list on a non-cyclic wheel and reports the chosen
 * entry. setData, setPosition and setListener must be called before setupView, which copies the
 * items and position into the wheel. Scrolling only updates position; the listener is told only on
 * Confirm.
 */
package com.torberel.app.ui.sensors.sensor_phase_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseBottomSheetDialog
import com.torberel.app.databinding.DialogSensorPhaseBinding
import com.torberel.app.ui.connect.device.adapter.DeviceSetupAdapter
import com.torberel.app.ui.connect.device.model.ConnectDeviceSetupModel
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible

class SensorPhaseDialog() : BaseBottomSheetDialog<DialogSensorPhaseBinding>() {
    private var listener: Listener? = null
    private var position = 0
    /**
     * The lambda given to DeviceSetupAdapter makes the wheel visible whenever the adapter invokes
     * it.
     */
    private val phaseAdapter = DeviceSetupAdapter {
        binding.wheel.visible()
    }
    private val items = ArrayList<Any>()

    fun setData(data: List<Any>) {
        // Clearing first means a repeat call replaces the entries instead of appending to them.
        items.clear()
        items.addAll(data)
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSensorPhaseBinding
        get() = DialogSensorPhaseBinding::inflate

    override fun setupView(binder: DialogSensorPhaseBinding) {
        with(binder) {
            wheel.apply {
                setData(items)
                isCyclic = false
                // Keeps position in step with the wheel, so Confirm reads the entry currently
                // highlighted.
                setOnItemSelectedListener { _, _, position ->
                    this@SensorPhaseDialog.position = position
                }
                setSelectedItemPosition(position, false)
            }
            phaseAdapter.addAll(renderPhaseList())

            btnCancel.safeClick {
                dismiss()
            }
            btnConfirm.safeClick {
                // getOrNull skips the callback when items is empty or position is out of range,
                // but the sheet still closes.
                items.getOrNull(position)?.let { listener?.onWheelItemSelected(it, position) }
                dismissAllowingStateLoss()
            }
        }
    }

    private fun renderPhaseList(): List<ConnectDeviceSetupModel> {
        return listOf(
            ConnectDeviceSetupModel(1),
            ConnectDeviceSetupModel(3)
        )
    }

    interface Listener {
        fun onWheelItemSelected(item: Any, position: Int)
    }
}
