/*
 * Shows the details of the one command chosen by the navigation arguments: status, author email,
 * sensor name, creation time and sync time. It draws on two activity-scoped view models. setupView
 * resets the fields to placeholders and starts observing the socket-driven commandObject stream.
 * It then asks the detail view model to load the command and observes that model's command and
 * isCanceled results. Both observers drop emissions for other command ids. The cancel button opens
 * a delete dialog. An isCanceled emission closes this screen, and a succeeded command with certain
 * instruction codes pops back past the commands list.
 */
package com.torberel.app.ui.sensors.commands.command_detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentCommandDetailBinding
import com.torberel.app.domain.sensor.CommandsDetailSharedViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.CommandsObject
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.parseDate
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommandDetailFragment : BaseFragment<FragmentCommandDetailBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCommandDetailBinding =
        FragmentCommandDetailBinding::inflate
    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so the state outlives this
     * fragment and is seen by other screens in the same activity.
     */
    val viewModel: CommandsDetailSharedViewModel by sharedViewModel()
    override val vm: CommandsDetailSharedViewModel
        get() = viewModel
    val sharedViewModel: SensorCommandsSharedViewModel by sharedViewModel()
    private val args by navArgs<CommandDetailFragmentArgs>()
    /**
     * Lazy, so the arguments are read only on first use inside setupView, once the fragment's
     * arguments are in place.
     */
    private val commandName by lazy { args.commandName }
    private val commandId by lazy { args.commandId }


    override fun setupView(binder: FragmentCommandDetailBinding) {
        // Each new view starts from the empty placeholders, which stay until command or
        // commandObject emits for this command.
        clearInfo()
        setupSharedViewModel(binder)
        // The loaded command comes back through vm.command, which setupViewModel observes and
        // matches against commandId before drawing it.
        vm.getCommandsById(commandId)
        vm.commandId = commandId

        binder.toolbar.setup(this)
        binder.toolbar.setTitle(commandName)
        binder.btnCancel.safeClick {
            dialogDeleteCommand()
        }
        setupViewModel(binder)
    }

    private fun setupViewModel(binder: FragmentCommandDetailBinding) = vm.apply {
        // The view model is shared by the activity, so it may still hold another command.
        command.observeNonNull(viewLifecycleOwner) { item ->
            if (item.id == commandId) setupUi(binder, item)
        }
        // The emitted value is not inspected, so any non-null emission, true or false, navigates
        // up.
        isCanceled.observeNonNull(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

    }

    private fun dialogDeleteCommand() {
        // Navigates with the activity's main host controller rather than this fragment's own
        // controller. If the fragment is detached and activity is null, nothing happens.
        activity?.findNavController(R.id.navHostFragmentMain)?.navigate(R.id.dialogDeleteCommand)

    }


    private fun setupSharedViewModel(binder: FragmentCommandDetailBinding) =
        sharedViewModel.apply {
            sharedViewModel.commandObject.observeNonNull(viewLifecycleOwner) { result ->
                // Updates of the sensor's other commands leave this screen alone.
                if (result.command.id != commandId) return@observeNonNull
                // A null isSucceeded is treated as pending, both for the status text and for the
                // auto-close check below.
                val flag = result.command.isSucceeded ?: false
                binder.tvStatus.text = getString(
                    R.string.status,
                    (if (flag) "is Succeeded" else "is Pending")
                )
                // socketUpdateUi does not touch tvStatus, which is why the status is written just
                // above.
                socketUpdateUi(binder, result)

                result.command.instruction?.let { instruction ->
                    val commandId = instruction
                    when (commandId) {
                        // Only these instruction codes close the screen, and only once succeeded.
                        // popBackStack with inclusive true removes sensorCommandsFragment as well
                        // as this screen. Any other code, or a pending command, leaves the screen
                        // open.
                        3, 4, 5, 19 -> {
                            if (flag) {
                                findNavController().popBackStack(R.id.sensorCommandsFragment, true)
                            }
                        }
                    }
                }
            }
        }

    private fun clearInfo() {
        binding.apply {
            // These use the base class's binding rather than a binder parameter, so they write to
            // the same views that setupView received.
            tvStatus.text = getString(R.string.status_empty)
            tvAuthor.text = getString(R.string.author_empty)
            tvSensor.text = getString(R.string.sensor_empty)
            tvCreated.text = getString(R.string.created_at_empty)
            tvSyncMoment.text = getString(R.string.sync_moment_empty)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupUi(binder: FragmentCommandDetailBinding, commandData: Command) =
        binder.apply {

            tvStatus.text = getString(
                R.string.status, (if (commandData.isSucceeded == true) "is Succeeded" else "is Pending")
            )
            tvAuthor.text = getString(
                R.string.author,
                (commandData.author?.email ?: getString(R.string.dashLine))
            )
            tvSensor.text = getString(
                R.string.sensor, (commandData.sensorDetail?.name ?: getString(R.string.dashLine))
            )
            tvCreated.text = getString(
                R.string.created_at, (commandData.createdAtWithTimezone?.parseDate("MM-dd-yyyy HH:mm") ?: getString(R.string.dashLine))
            )
            tvSyncMoment.text = getString(
                R.string.sync_moment, (commandData.syncMomentWithTimezone?.parseDate("MM-dd-yyyy HH:mm") ?: getString(R.string.dashLine))
            )
        }

    @SuppressLint("SetTextI18n")
    fun socketUpdateUi(binder: FragmentCommandDetailBinding, commandData: CommandsObject) =
        binder.apply {
            tvAuthor.text = getString(
                R.string.author,
                (commandData.command.author?.email ?: getString(R.string.dashLine))
            )
            tvSensor.text = getString(
                R.string.sensor,
                (commandData.command.sensorDetail?.name ?: getString(R.string.dashLine))
            )
            tvCreated.text = getString(
                R.string.created_at,
                (commandData.command.createdAtWithTimezone?.parseDate("MM-dd-yyyy HH:mm") ?: getString(R.string.dashLine))
            )
            tvSyncMoment.text = getString(
                R.string.sync_moment,
                (commandData.command.syncMomentWithTimezone?.parseDate("MM-dd-yyyy HH:mm") ?: getString(R.string.dashLine))
            )
        }
}
