/*
 * Shows one sensor's settings as a list of sections. It loads the sensor for the id in the
 * navigation arguments through a view model shared with other screens, then fills every section
 * each time that sensor is emitted. Most sections only navigate to their own edit screen. Phase
 * and wire type open a wheel picker instead; the picked value returns through onWheelItemSelected
 * and is passed to the view model's update methods.
 */
package com.torberel.app.ui.sensors.sensor_setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentSensorSettingBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

class SensorSettingFragment : BaseFragment<FragmentSensorSettingBinding>(), WheelPickerDialog.Listener {

    private var positionOffset = 0
    private var positionPowerFactor = 0
    private var positionVoltage = 0
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the edit screens reached from
     * here can use the same instance.
     */
    val viewModel: SensorSettingSharedViewModel by sharedViewModel()
    private val args: SensorSettingFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use, which is in setupView.
     */
    private val sensorId: Int by lazy { args.sensorId }
    /**
     * Order matters: index 0 is "Cable" and 1 is "Single wire", matching the positions set in
     * setupSensor and the string check in onWheelItemSelected.
     */
    private var wireTypeList = arrayListOf<String>("Cable", "Single wire")

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorSettingBinding =
        FragmentSensorSettingBinding::inflate
    override val vm: SensorSettingSharedViewModel
        get() = viewModel

    /**
     * Clicks only navigate or open a wheel; nothing is saved here. The fetch is started before the
     * sensor is observed.
     */
    override fun setupView(binder: FragmentSensorSettingBinding) {
        binder.toolbar.setup(this)
        binder.sectionSensoreName.onClick {
            findNavController().navigate(
                R.id.changeSensorNameFragment
            )
        }

        binder.sectionVoltage.onClick {
            findNavController().navigate(
                R.id.changeVoltageFragment
            )

        }
        binder.sectionPhase.onClick {
            // Phase offers 1 or 3, and the wheel opens at the section's position, which
            // setupSensor sets to 1 for phase 3 and 0 otherwise.
            showWheel(arrayListOf(1, 3), binder.sectionPhase.getPosition())
        }


        binder.sectionPowerFactor.onClick {
            findNavController().navigate(
                R.id.changeSensorPowerFactorFragment
            )
        }
        binder.sectionIdleCurrent.onClick {
            findNavController().navigate(
                R.id.changeSensorIdleCurrent
            )
        }


        binder.sectionPowerLimit.onClick {

            findNavController().navigate(
                R.id.changeSensorPowerLimitFragment
            )
        }

        binder.sectionWireType.onClick {
            showWheel(wireTypeList, binder.sectionWireType.getPosition())
        }
        binder.sectionSchedule.onClick {

            findNavController().navigate(
                R.id.scheduleFragment
            )
        }

        viewModel.fetchSensor(sensorId)
        setupViewModel()
    }

    /** A wheel of these values on the screen's parent, opened at position; its choice comes to onWheelItemSelected. */
    private fun showWheel(data: List<Any>, position: Int) {
        // Created through its no-argument constructor and shown under its class-name tag; data,
        // start position and this fragment as listener are set after show is called.
        WheelPickerDialog::class.java.newInstance()
            .apply { show(this@SensorSettingFragment.parent.supportFragmentManager, WheelPickerDialog::class.java.toString()) }
            .apply {
                setData(data)
                setPosition(position)
                setListener(this@SensorSettingFragment)
            }
    }

    private fun setupViewModel() = viewModel.apply {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, and every
        // non-null sensor re-renders all sections.
        sensor.observeNonNull(viewLifecycleOwner, ::setupSensor)
    }

    /**
     * A null optional field leaves its section as it was; for example, a null name keeps the
     * previous title.
     */
    fun setupSensor(sensor: Sensor) {
        binding.apply {

            sensor.name?.let {
                sectionSensoreName.setProperty(it)
                toolbar.setTitle(it)
            }
            sensor.voltage?.let { value ->
                setVoltagePosition(value)
                sectionVoltage.setProperty(value.toString())
                sectionVoltage.setPosition(positionVoltage)

            }


            sensor.data?.offset?.let {
                sectionOffset.setProperty(it.toString())
            }

            sensor.data?.cableThickness?.let {
                sectionCableGauge.setProperty(it.toString())
            }
            sectionPowerFactor.setProperty(sensor.powerFactor.toString())
            // When settings or its idle current is null, the section shows an empty value.
            sectionIdleCurrent.setProperty(sensor.settings?.loadCurrentOff?.toString() ?: "")

            // Any wireType other than exactly "cable", null included, shows as Single wire at
            // position 1.
            if (sensor.wireType == "cable") {
                sectionWireType.setPosition(0)
                sectionWireType.setProperty("Cable")
            } else {
                sectionWireType.setPosition(1)
                sectionWireType.setProperty("Single wire")
            }


            sensor.phase?.let {
                sectionPhase.setProperty(it.toString())
                // Only phase 3 maps to the second wheel entry; 1 or any other value maps to 0.
                sectionPhase.setPosition(if (it == 3) 1 else 0)
            }


            sensor.settings?.let {
                // connectionPeriod is in minutes and is shown as hours and minutes.
                sectionSchedule.setProperty(fromMinutesToHHmm(it.connectionPeriod) )
            }
        }
    }

    override fun onWheelItemSelected(item: Any, position: Int) {
        // The item's type identifies the wheel: an Int can only come from the phase wheel and a
        // String from the wire type wheel.
        when (item) {
            is Int -> {
            binding.sectionPhase.apply {
                viewModel.updateSensorPhase(item)
                // Storing the position makes the next phase wheel open at the chosen entry.
                setPosition(position)
            }
        }
            is String -> {
                // "Cable" is sent as "cable", and anything else is sent as "wire".
                val wireType = if (item.toString()=="Cable")"cable" else "wire"
                viewModel.updateSensorWireType(wireType)

            }
            else -> binding.sectionVoltage

        }
    }

    /**
     * Cancelling leaves the sections and the view model unchanged.
     */
    override fun onWheelCanceled() {
    }

    private fun renderVoltage(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        // Same scale as setVoltagePosition: 15 values from 5..75, then 93 values from 80..1000,
        // for 108 in total.
        for (x in 5..75 step 5) {
            list.add(x)
        }

        for (x in 80..1000 step 10) {
            list.add(x)
        }
        return list
    }

    private fun fromMinutesToHHmm(totalMinutes: Int): String {
        // For example, 135 minutes gives 2 hours and 135 - 120 = 15 minutes, shown as "02:15". 100
        // hours or more print with more than two digits.
        val hours = TimeUnit.MINUTES.toHours(totalMinutes.toLong())
        val minutes = totalMinutes.toLong() - TimeUnit.HOURS.toMinutes(hours)
        return String.format("%02d:%02d", hours, minutes)
    }

    // Stores and returns the index of the voltage on the 5..75 (step 5), 80..1000 (step 10) scale
    private fun setVoltagePosition(voltage: Int):Int{
        val list = arrayListOf<Int>()
        for (x in 5..75 step 5) {
            list.add(x)
        }
        for (x in 80..1000 step 10) {
            list.add(x)
        }
        // indexOf returns the first match, or -1 when the voltage is not on the scale.
        positionVoltage = list.indexOf(voltage)
        return positionVoltage
    }

}
