/*
 * Runs a sensor's command screen. Four command rows (firmware update, recalibration, sleep mode,
 * analytic mode) each show a status text and, when tapped, either open the detail of the open
 * command or create a new one through the commands view model. Two view models are scoped to the
 * activity, so commandObject, analyticTime and isRecalibrationCompleted outlive the dialogs opened
 * from here. Each actionList emission rebuilds actionStateList and redraws the rows through
 * setupPending. setupPending also reads the detail view model's sensor and the last commandObject.
 * The analytic duration picker reports its choice back through onWheelItemSelected.
 */
package com.torberel.app.ui.sensors.commands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentSensorCommandsBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.network.response.Action
import com.torberel.app.network.response.ActionBody
import com.torberel.app.ui.sensors.commands.command_sleep_mode.CommandSleepDialog
import com.torberel.app.ui.sensors.commands.dialog.DialogCommandConfirm
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.mapper.mapToSensorEntity
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SensorCommandsFragment : BaseFragment<FragmentSensorCommandsBinding>(), WheelPickerDialog.Listener {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorCommandsBinding
        get() = FragmentSensorCommandsBinding::inflate

    override fun getVM(): BaseViewModel = viewModel

    /**
     * Scoped to the activity, so the same instance is shared with the dialogs and the
     * recalibration screen this fragment navigates to; getVM hands it to the base class.
     */
    val viewModel by sharedViewModel<SensorCommandsSharedViewModel>(owner = { requireActivity() })
    private val detailViewModel by sharedViewModel<SensorDetailSharedViewModel>(owner = { requireActivity() })

    private val args by navArgs<SensorCommandsFragmentArgs>()
    private val sensorId by lazy { args.sensorId }
    private val wireType by lazy { args.wireType }
    private val isUpdating by lazy { args.isUpdating }
    /**
     * Holds the bodies of the latest actionList, in order, and is rebuilt on each emission. Each
     * "Pending" tap takes the first body with that row's instruction to find its commandId. The
     * list is empty until actions arrive, so such a tap before then does nothing.
     */
    internal val actionStateList = arrayListOf<ActionBody>()

    override fun setupView(binder: FragmentSensorCommandsBinding) {
        binder.toolbar.showOptions(false)
        // Set before the observers are attached, because the commandObject observer compares
        // incoming commands against viewModel.sensorId.
        viewModel.sensorId = sensorId
        setupViewModel()
        setupDetailViewModel()
        binder.commandsUpdate.onClick {
            // The status text comes from setupPending. "Pending" opens the open command instead of
            // creating another; if no body carries instruction 19 or its commandId is null, the
            // tap does nothing.
            if (binder.commandsUpdate.getProperty() == "Pending") {
                actionStateList.firstOrNull { it.instruction == 19 }?.commandId?.let { commandId ->
                    findNavController().navigate(
                        R.id.commandsDetailFragment,
                        Bundle().apply {
                            putInt("commandId", commandId)
                            putString("commandName", "Update the firmware")
                        })
                }
            } else {
                // The instruction is written to DialogCommandConfirm's shared field before the
                // command is created; unlike the sleep row, no navigation follows here.
                DialogCommandConfirm.instruction = 19
                viewModel.createCommand(19)
            }
        }
        // Wire sensors hide the recalibration row, so its click handler below can't be reached.
        if (wireType == "wire") {
            binding.commandsRecalibration.gone()
        }
        binder.commandsRecalibration.onClick {
            // "in Recalibration mode" is set by setupPending from the sensor's event data and wins
            // over "Pending"; any other text starts a new recalibration.
            when (binder.commandsRecalibration.getProperty()) {
                "Pending" -> {
                    actionStateList.firstOrNull { it.instruction == 2 }?.commandId?.let { commandId ->
                        findNavController().navigate(
                            R.id.commandsDetailFragment,
                            Bundle().apply {
                                putInt("commandId", commandId)
                                putString("commandName", "Recalibrate")
                            })
                    }
                }
                "in Recalibration mode" -> {
                    activity?.let {
                        with(it.findNavController(R.id.navHostFragmentMain)) {
                            navigate(R.id.commandInRecalibrationModeDialog)
                        }
                    }
                }
                else -> {
                    // Resets the shared last-command value before the recalibration command is
                    // created; postValue applies it later on the main thread.
                    viewModel.commandObject.postValue(null)
                    viewModel.createCommand(2)
                    activity?.let {
                        with(it.findNavController(R.id.navHostFragmentMain)) {
                            // Goes through the activity's main nav host rather than this
                            // fragment's controller, passing the sensor id to the recalibration
                            // screen.
                            navigate(
                                R.id.commandRecalibrationFragment, Bundle().apply {
                                    putInt("sensorId", sensorId)
                                })
                        }
                    }
                }
            }
        }
        binder.commandsSleepMode.onClick {
            if (binder.commandsSleepMode.getProperty() == "Pending") {
                actionStateList.firstOrNull { it.instruction == 3 }?.commandId?.let { commandId ->
                    findNavController().navigate(
                        R.id.commandsDetailFragment,
                        Bundle().apply {
                            putInt("commandId", commandId)
                            putString("commandName", "Sleep Mode")
                        })
                }
            } else {
                // Same pattern as the firmware row, but the sleep dialog is opened right after the
                // command is created.
                CommandSleepDialog.instruction = 3
                viewModel.createCommand(3)
                activity?.findNavController(R.id.navHostFragmentMain)?.navigate(R.id.commandSleepDialog)
            }
        }
        binder.commandsAnalytic.onClick {
            // An empty text means no analytic command, so the duration picker is shown; any status
            // not matched here is ignored.
            when (binder.commandsAnalytic.getProperty()) {
                "Pending" -> {
                    // Prefer the timed analytic command, fall back to the continuous one
                    actionStateList.firstOrNull { it.instruction == 4 }?.commandId?.let { commandId ->
                        findNavController().navigate(
                            R.id.commandsDetailFragment,
                            Bundle().apply {
                                putInt("commandId", commandId)
                                putString("commandName", "Analytic Mode")
                            })
                    } ?: actionStateList.firstOrNull {
                        it.instruction == 5
                    }?.commandId?.let { commandId ->
                        findNavController().navigate(
                            R.id.commandsDetailFragment,
                            Bundle().apply {
                                putInt("commandId", commandId)
                                putString("commandName", "Analytic Mode")
                            })
                    }
                }
                "" -> {
                    val fragmentManager = parent.supportFragmentManager
                    // Data and listener are set after show, which only commits a fragment
                    // transaction, so they are in place before the dialog builds its view.
                    WheelPickerDialog::class.java.newInstance().apply {
                        show(fragmentManager, WheelPickerDialog::class.java.toString())
                        setData(renderMinute())
                        setListener(this@SensorCommandsFragment)
                    }
                }
                getString(R.string.in_analytic_mode) -> {
                    activity?.let {
                        with(it.findNavController(R.id.navHostFragmentMain)) {
                            navigate(R.id.commandWaitAnalyticDialog)
                        }
                    }
                }
            }
        }
        binder.commandsArchive.onClick {
            findNavController().navigate(
                R.id.deleteDeviceDialog,
                Bundle().apply {
                    putInt("sensorId", sensorId)
                })
        }
        binder.commandsDelete.onClick {
            activity?.findNavController(R.id.navHostFragmentMain)?.navigate(
                R.id.commandDeleteSensorDialog, Bundle().apply { putInt("sensorId", sensorId) })
        }
        // While updating, the four command rows and their arrows are disabled; archive and delete
        // stay usable.
        if (isUpdating) {
            binding.commandsUpdate.setAreaEnabled(false)
            binding.commandsUpdate.setArrowState(false)
            binding.commandsRecalibration.setAreaEnabled(false)
            binding.commandsRecalibration.setArrowState(false)
            binding.commandsSleepMode.setAreaEnabled(false)
            binding.commandsSleepMode.setArrowState(false)
            binding.commandsAnalytic.setAreaEnabled(false)
            binding.commandsAnalytic.setArrowState(false)
        }
    }

    /**
     * apply returns the view model, but the result is unused; only the observers matter.
     */
    private fun setupDetailViewModel() = detailViewModel.apply {
        sensor.observeNonNull(viewLifecycleOwner) {
            // Falls back to "en-US" until the date format has loaded.
            binding.toolbar.setup(parent, it, dateFormat.value ?: "en-US", true)
            // The rows read the sensor's modes, so a sensor that changes after the actions came
            // redraws them.
            viewModel.actionList.value?.forEach(::setupPending)
        }
        // After a socket connection, updates are resubscribed and actions reloaded, so the rows
        // match the server.
        onConnectSocket.observeNonNull(viewLifecycleOwner) {
            viewModel.reconnectToLocationUpdate()
            viewModel.getActions()
        }
    }

    private fun setupViewModel() = viewModel.apply {
        // Rows whose label matches no action keep their previous status, since setupPending only
        // touches matched rows.
        actionList.observeNonNull(viewLifecycleOwner) {
            actionStateList.clear()
            it.forEach { action ->
                setupPending(action)
                actionStateList.add(action.body)
            }
        }
        commandObject.observeNonNull(viewLifecycleOwner) { command ->
            if (command.command.sensor == viewModel.sensorId) {
                // Only commands for this sensor refresh the list. A succeeded instruction 4 or 5
                // closes this screen by popping it inclusively.
                getActions()
                if (command.command.instruction == 4 || command.command.instruction == 5) {
                    if (command.command.isSucceeded == true) {
                        findNavController().popBackStack(R.id.sensorCommandsFragment, true)
                    }
                }
            }
        }
        analyticTime.observeNonNull(viewLifecycleOwner) {
            // Resets the shared value before opening the dialog, so one chosen time is handled
            // once.
            viewModel.analyticTime.postValue(null)
            analyticDialog()
        }
        // Creation and cancellation both reload actions, which redraws the rows through the
        // actionList observer.
        onCommandCreated.observeNonNull(viewLifecycleOwner) { getActions() }
        isCanceled.observeNonNull(viewLifecycleOwner) { getActions() }
        onFirmwareUpdate.observeNonNull(viewLifecycleOwner) {
            activity?.let {
                with(it.findNavController(R.id.navHostFragmentMain)) {
                    navigate(R.id.commandDialog)
                }
            }
        }
        // Updates the detail sensor only when the ids match. That emission reaches the sensor
        // observer above and redraws the rows.
        sensorObject.observeNonNull(viewLifecycleOwner) {
            if (detailViewModel.sensor.value?.id == it.sensor.id)
                detailViewModel.sensor.postValue(it.mapToSensorEntity())
        }
    }

    /**
     * Runs when analyticTime arrives. It creates instruction 4 and opens the analytic dialog on
     * the main nav host.
     */
    internal fun analyticDialog() {
        viewModel.createCommand(4)
        activity?.let {
            with(it.findNavController(R.id.navHostFragmentMain)) {
                navigate(R.id.commandAnalyticDialog)
            }
        }
    }

    /**
     * Yields 13 entries: "Continuous", then "5 minute" through "60 minute" in steps of 5. Position
     * 0 is Continuous and position 3 is "15 minute".
     */
    internal fun renderMinute() = arrayListOf<String>().apply {
        add("Continuous")
        for (minute in 5..60 step 5) {
            add("$minute minute")
        }
    }

    /**
     * Maps one action's label to its row. The analytic row is computed from the whole actionList,
     * so either analytic label pending marks it "Pending"; a null list leaves that row unchanged.
     * After that, the last commandObject overrides the analytic row for every action. For example,
     * instruction 5 with isSucceeded false gives "Pending", or "" if isDeleted is true.
     */
    private fun setupPending(action: Action) {
        when (action.label) {
            "Firmware update" -> {
                binding.commandsUpdate.setProperty(if (action.isPending) "Pending" else "")
                binding.commandsUpdate.invalidate()
            }
            "Recalibration" -> {
                binding.commandsRecalibration.setProperty(if (action.isPending) "Pending" else "")
                // Recalibration mode on the sensor's event replaces "Pending" or "" with the mode
                // text.
                detailViewModel.sensor.value?.let { sensor ->
                    if (sensor.data?.event?.recalibrationMode == true) {
                        binding.commandsRecalibration.setProperty("in Recalibration mode")
                    }
                }
                binding.commandsRecalibration.invalidate()
            }
            "Sleep mode" -> {
                binding.commandsSleepMode.setProperty(if (action.isPending) "Pending" else "")
                binding.commandsSleepMode.invalidate()
            }
            "Analytic mode", "Analytic online mode on" -> {
                viewModel.actionList.value?.let { list ->
                    val analyticMode = list.filter { it.isPending && it.label == "Analytic mode" }
                    val analyticOnline =
                        list.filter { it.isPending && it.label == "Analytic online mode on" }
                    binding.commandsAnalytic.setProperty(
                        if (analyticMode.isNotEmpty() || analyticOnline.isNotEmpty()) {
                            "Pending"
                        } else {
                            ""
                        })
                }
            }
        }
        viewModel.commandObject.value?.let { commandObject ->
            if (commandObject.command.instructionName == "Analytic mode" || commandObject.command.instruction == 5) {
                if (commandObject.command.isSucceeded == true) {
                    binding.commandsAnalytic.setProperty(getString(R.string.in_analytic_mode))
                } else {
                    binding.commandsAnalytic.setProperty(
                        if (commandObject.command.isDeleted == true) "" else "Pending")
                }
            }
        }
        // Runs for every action, whatever its label, because the commandObject check above may
        // have changed the analytic row.
        binding.commandsAnalytic.invalidate()
    }

    /**
     * "Continuous" creates instruction 5. Any other item is sent as the number before its first
     * space, so "15 minute" sends 15. If the sensor isn't loaded, nothing is sent but the position
     * is still stored.
     */
    override fun onWheelItemSelected(item: Any, position: Int) {
        val pendingView = binding.commandsAnalytic
        item as String
        when (item) {
            "Continuous" -> {
                viewModel.createCommand(5)
                activity?.let {
                    with(it.findNavController(R.id.navHostFragmentMain)) {
                        navigate(R.id.commandAnalyticDialog)
                    }
                }
                binding.commandsAnalytic.setPosition(position)
            }
            else -> {
                detailViewModel.sensor.value?.let { sensor ->
                    viewModel.sendAnalyticTime(item.substringBefore(" ").toInt(), sensor)
                }
                pendingView.setPosition(position)
            }
        }

    }

    override fun onWheelCanceled() {
    }

    override fun onDestroy() {
        // Clears the shared flag, since the activity-scoped view model outlives this fragment.
        viewModel.isRecalibrationCompleted = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The sensor is refetched on every return to this screen. If the shared flag reports a
        // completed recalibration, it is cleared and this screen is popped.
        detailViewModel.fetchSensor(sensorId)
        if (viewModel.isRecalibrationCompleted) {
            viewModel.isRecalibrationCompleted = false
            findNavController().popBackStack(R.id.sensorCommandsFragment, true)
        }
    }
}
