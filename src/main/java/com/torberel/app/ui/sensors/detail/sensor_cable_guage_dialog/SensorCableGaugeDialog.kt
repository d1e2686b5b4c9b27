/*
 * Shows a bottom-sheet wheel picker over items the caller supplies and reports the chosen one
 * back. Call setData, setPosition and setListener before the view is built, because setupView
 * reads items and position only once. Scrolling overwrites position; Confirm sends items[position]
 * and that index to the listener, while Cancel closes without a callback.
 */
package com.torberel.app.ui.sensors.detail.sensor_cable_guage_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseBottomSheetDialog
import com.torberel.app.databinding.DialogSensorCableGaugeBinding
import com.torberel.app.ui.connect.device.adapter.DeviceSetupAdapter
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible

class SensorCableGaugeDialog : BaseBottomSheetDialog<DialogSensorCableGaugeBinding>() {
    interface Listener {
        fun onWheelItemSelected(item: Any, position: Int)
    }

    private var listener: Listener? = null
    private val items = ArrayList<Any>()
    /**
     * Starts at the caller's index, then follows the wheel; Confirm needs it inside items.
     */
    private var position = 0

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSensorCableGaugeBinding get() {
        return DialogSensorCableGaugeBinding::inflate
    }

    override fun setupView(binder: DialogSensorCableGaugeBinding) {
        binder.wheelCableGauge.apply {
            setData(items)
            isCyclic = false
            // Keeps the latest wheel index so Confirm reads what is shown.
            setOnItemSelectedListener { _, _, position ->
                this@SensorCableGaugeDialog.position = position
            }
            setSelectedItemPosition(position, false)
        }
        binder.btnCancel.safeClick {
            dismiss()
        }
        binder.btnConfirm.safeClick {
            listener?.let { _listener ->
                _listener.onWheelItemSelected(items[position], position)
            }
            dismissAllowingStateLoss()
        }
    }

    private val voltageAdapter = DeviceSetupAdapter {
        binding.wheelCableGauge.setData(renderCableGauge())
        binding.wheelCableGauge.visible()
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

    /**
     * Yields 1 through 20: each pass adds item and then increments it, so after 20 is added item
     * is 21 and the loop ends.
     */
    private fun renderCableGauge(): ArrayList<Int> {
        val items = arrayListOf<Int>().apply {
            var item = 1
            while (true) {
                this.add(item++)
                if (item > 20) {
                    break
                }
            }
        }
        return items
    }
}
