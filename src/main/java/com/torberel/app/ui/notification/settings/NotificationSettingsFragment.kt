/*
 * Shows the notification settings screen: the chosen location's name, an on/off switch, and
 * entries that open the location chooser or the sensor list. The view model's LiveData drives the
 * displayed name and switch, while clicks push changes back through view model calls. A registered
 * broadcast re-reads the stored location name and refetches its status. In setupView, the click
 * handlers are wired first, then the observers, then fetchLocations loads data.
 */
package com.torberel.app.ui.notification.settings

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.dictionary.LocationChooserFlow
import com.torberel.app.databinding.FragmentNotificationSettingsBinding
import com.torberel.app.domain.notification.NotificationSettingsViewModel
import com.torberel.app.ui.locations.chooser.LocationChooserActivity
import com.torberel.app.utils.Preference
import com.torberel.app.utils.broadcast.BroadcastAction
import com.torberel.app.utils.broadcast.receiver
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsFragment :
    BaseFragment<FragmentNotificationSettingsBinding>() {
    private val viewModel: NotificationSettingsViewModel by viewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationSettingsBinding
        get() = FragmentNotificationSettingsBinding::inflate

    // Refreshes the chosen location when another screen changes the notification settings
    override val broadcasts: List<Pair<BroadcastReceiver, BroadcastAction>> =
        listOf(
            receiver {
                // Copies the stored name into the LiveData that the tvLocation observer displays.
                viewModel.tvLocationName.value = Preference.notificationToolbar
                viewModel.fetchNotificationLocationStatus()
            } to BroadcastAction.UPDATE_NOTIFICATION_SETTINGS_SCREEN,
        )

    override val vm: NotificationSettingsViewModel?
        get() = viewModel

    override fun setupView(binder: FragmentNotificationSettingsBinding) {
        binder.toolbar.setup(this)

        binder.tvLocation.safeClick {
            // If the fragment is detached, context is null and the click does nothing.
            context?.let {
                val intent = Intent(context, LocationChooserActivity::class.java)
                // The chooser receives the NOTIFICATION flow key under "flow".
                intent.putExtra("flow", LocationChooserFlow.NOTIFICATION.key)
                it.startActivity(intent)
            }
        }

        binder.switchSectionOnOff.onSwitchClick {
            // The switch's state after the click is sent to the view model as the new status.
            viewModel.setNotificationLocationStatus(binder.switchSectionOnOff.getSwitchState())
            // The switch holds isMute: switching it off unmutes the location's sensors too;
            // switching it on leaves the sensors as they are.
            if (!binder.switchSectionOnOff.getSwitchState()) viewModel.setSensorsStatus(false)
        }

        binder.sectionSensors.safeClick {
            findNavController().navigate(
                R.id.listSensorsFragment,
                Bundle().also {
                    // The location id is read at click time, so it matches the most recently
                    // stored choice.
                    it.putInt("locationId", Preference.notificationLocationId)
                },
            )
        }

        setupViewModel()
    }

    private fun setupViewModel() =
        vm?.apply {
            // Both observers use viewLifecycleOwner, so they stop delivering once the view is
            // destroyed.
            notificationsOn.observe(viewLifecycleOwner) {
                binding.switchSectionOnOff.setSwitchState(it)
            }
            tvLocationName.observe(viewLifecycleOwner, binding.tvLocation::setText)
            // This runs after the observers are registered, so the loaded values reach the switch
            // and the label.
            fetchLocations()
        }
}
