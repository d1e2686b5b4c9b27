/*
 * Screen that shows and toggles notifications for one sensor, whose id comes from navigation
 * arguments. The switch's clicks go to SensorSettingsViewModel, and the observers of
 * notificationsOn and sensor are registered before fetchSensor runs, so fetched results reach the
 * switch and the toolbar title.
 */
package com.torberel.app.ui.sensors.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentNotificationSettingsBinding
import com.torberel.app.domain.sensor.SensorSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SensorNotificationSettingsFragment : BaseFragment<FragmentNotificationSettingsBinding>() {
    val viewModel by viewModel<SensorSettingsViewModel>()
    private val args by navArgs<SensorNotificationSettingsFragmentArgs>()
    private val sensorId by lazy {
        args.sensorId
    }
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationSettingsBinding
        get() = FragmentNotificationSettingsBinding::inflate

    override val vm
        get() = viewModel

    override fun setupView(binder: FragmentNotificationSettingsBinding) {
        binder.toolbar.setup(this)
        binder.switchSectionOnOff.onSwitchClick {
            // Sends the switch state as read at click time; the notificationsOn observer later
            // sets the switch to whatever the view model publishes.
            viewModel.setNotificationSensorStatus(sensorId,binder.switchSectionOnOff.getSwitchState())

        }
        setupViewModel()
    }

    private fun setupViewModel() {
        vm.notificationsOn.observe(viewLifecycleOwner){
            binding.switchSectionOnOff.setSwitchState(it)
        }
        vm.sensor.observe(viewLifecycleOwner){
            // A sensor with a null name leaves the toolbar title unchanged.
            it.name?.let {
                binding.toolbar.setTitle(it)
            }
        }
        vm.fetchSensor(sensorId)
    }

}
