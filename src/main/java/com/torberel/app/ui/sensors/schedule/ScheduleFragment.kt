package com.torberel.app.ui.sensors.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentScheduleBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Edits the sensor's connection period (one of [TimePickerItem.timeList], in minutes) and its
 * on/off-event sync on the sensor SensorSettingFragment has loaded into the shared view model.
 */
class ScheduleFragment : BaseFragment<FragmentScheduleBinding>() {

    val viewModel: SensorSettingSharedViewModel by sharedViewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentScheduleBinding
        get() = FragmentScheduleBinding::inflate

    override fun getVM(): SensorSettingSharedViewModel = viewModel

    override fun setupView(binder: FragmentScheduleBinding) {
        binder.toolbar.setup(this)
        binder.minute.gone()
        binder.timePicker.apply {
            val titles = TimePickerItem.timeTitles()
            minValue = 0
            maxValue = titles.size - 1
            displayedValues = titles.toTypedArray()
            wrapSelectorWheel = false
        }
        binder.btnCancel.safeClick { findNavController().navigateUp() }
        binder.btnSave.safeClick {
            // The switch disables syncing on on/off events, so checked sends false.
            viewModel.updateSchedule(
                TimePickerItem.timeList[binder.timePicker.value].value,
                !binder.switchDisableSync.isChecked
            )
        }
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
        // sensor is posted again after each update, so this also runs after a save.
        sensor.observeNonNull(viewLifecycleOwner, ::setupSensor)
        onFieldChanged.observeNonNull(viewLifecycleOwner) { findNavController().navigateUp() }
    }

    private fun setupSensor(sensor: Sensor) {
        sensor.settings?.let { settings ->
            // A period that is not in the list leaves the picker on its first entry.
            binding.timePicker.value = TimePickerItem.timeList
                .indexOfFirst { it.value == settings.connectionPeriod }
                .coerceAtLeast(0)
            binding.switchDisableSync.isChecked = !settings.isSyncByOnOffEvent
        }
    }
}
