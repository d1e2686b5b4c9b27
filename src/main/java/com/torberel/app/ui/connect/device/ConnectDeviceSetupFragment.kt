/*
 * Collects a device name, phase count, voltage and cable type for a sensor, then drives a
 * step-by-step configuration exchange through a view model shared with the activity. Once the
 * inputs are validated, it opens a TCP connection and sends the name after a delay. Each LiveData
 * acknowledgement then triggers the next send, in the order name, phase, wire. After the wire is
 * acknowledged, the screen goes to calibration or to the finish screen, depending on the wire
 * type. A separate path reacts to the server acknowledgement by saving settings, posting the
 * sensor to the backend and returning home. onResume refills the fields from values kept in the
 * shared view model.
 */
package com.torberel.app.ui.connect.device

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentConnectDeviceSetupBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.ui.connect.device.adapter.DeviceSetupAdapter
import com.torberel.app.ui.connect.device.model.ConnectDeviceSetupModel
import com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.showKeyboard
import com.torberel.app.utils.extensions.toggle
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import java.util.Timer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConnectDeviceSetupFragment : BaseFragment<FragmentConnectDeviceSetupBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectDeviceSetupBinding = FragmentConnectDeviceSetupBinding::inflate
    /**
     * Scoped to the activity, so selectedWire, isPhaseSet and the other fields survive navigation
     * between the setup screens.
     */
    private val viewModel: DeviceSetupSharedViewModel by sharedViewModel(owner = { requireActivity() })
    override val vm: DeviceSetupSharedViewModel
        get() = viewModel
    private val args by navArgs<ConnectScanQrFragmentArgs>()
    /**
     * Forwarded to the calibration and finish screens as "locationId" and passed to postSensor.
     */
    private val locationId by lazy { args.locationId }

    /**
     * Choosing a phase writes its count (1 or 3) into the quantity field, closes the list and
     * moves the keyboard to voltage.
     */
    private val phaseAdapter = DeviceSetupAdapter {
        binding.inputQty.text = it.count.toString()
        binding.rvPhase.gone()
        binding.inputVoltage.editText.showKeyboard()
    }
    /**
     * Choosing "Cable" keeps the phase choice open and shows step 3/5. Any other choice stores
     * "Wire", forces the phase to 1, removes the dropdown icon and shows 3/4.
     */
    private val cableAdapter = DeviceSetupAdapter {
        binding.inputCable.text = it.wire

        binding.rvCable.gone()
        if (it.wire == "Cable") {
            viewModel.selectedWire = it.wire
            binding.btnNext.text = getString(R.string.action_next)
            binding.tvStep.text = "3/5"

            binding.btnDropdownPhase.isEnabled = true
            binding.btnDropdownPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0)
        } else {
            viewModel.selectedWire = "Wire"
            binding.tvStep.text = "3/4"
            binding.inputQty.text = "1"

            binding.btnDropdownPhase.isEnabled = false
            binding.btnDropdownPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private var currentStep = 0
    private var timer: Timer? = null

    override fun setupView(binder: FragmentConnectDeviceSetupBinding) {
        with(binder) {
            toolbar.setup(this@ConnectDeviceSetupFragment)
            rvCable.layoutManager = LinearLayoutManager(context)
            rvPhase.layoutManager = LinearLayoutManager(context)
            rvPhase.adapter = phaseAdapter
            rvCable.adapter = cableAdapter
            // The adapters are fragment fields that outlive the view, so they are cleared before
            // refilling to avoid duplicate rows when the view is recreated.
            cableAdapter.clear()
            cableAdapter.addAll(renderCableList())
            phaseAdapter.clear()
            phaseAdapter.addAll(renderPhaseList())

            btnNext.safeClick { validation() }
            // Both back paths also clear loading, since a configuration exchange may be in
            // progress.
            onBackPressed(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                    viewModel.loading.postValue(false)
                }
            })
            toolbar.back {
                findNavController().navigateUp()
                viewModel.loading.postValue(false)
            }
            inputName.editText.doAfterTextChanged { inputName.validate { name -> Validator.deviceName(name) } }
            // Focusing a text field closes any open dropdown list.
            inputName.editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) hideDropdown() }

            inputVoltage.editText.doAfterTextChanged { inputVoltage.validate { voltage -> Validator.voltage(voltage) } }
            inputVoltage.editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) hideDropdown() }
            // Together with the digit-only key listener in setDigits, this limits voltage to at
            // most four digits (at most 9999), so toInt in validation gets a small number.
            inputVoltage.editText.filters = arrayOf(InputFilter.LengthFilter(4))

            // Each dropdown hides the keyboard, toggles its own list and closes the other, so at
            // most one list is open at a time.
            btnDropdownPhase.safeClick {
                hideKeyboard()
                inputName.clearEtFocus()
                inputVoltage.clearEtFocus()
                rvPhase.toggle()
                rvCable.gone()
            }
            btnDropdownCable.safeClick {
                hideKeyboard()
                inputName.clearEtFocus()
                inputVoltage.clearEtFocus()
                rvCable.toggle()
                rvPhase.gone()
            }
            setDigits()
            setupViewModel()
        }
    }

    private fun hideDropdown() = binding.run {
        rvPhase.gone()
        rvCable.gone()
    }

    private fun validation() = binding.run {
        validate(
            inputName.validate { name -> Validator.deviceName(name) },
            inputQty.validate { phase -> Validator.phaseQTy(phase) },
            inputVoltage.validate { volt -> Validator.voltage(volt) },
            inputCable.validate { cable -> Validator.cable(cable) },
        ) {
            // The trailing block starts the exchange. The onSetDevName observer picks up the
            // following steps.
            viewModel.connectToTCP()
            viewModel.loading.postValue(true)
            viewModel.isPhaseSet = true
            timer?.cancel()
            timer = null
            currentStep = SEND_NAME
            // The name goes out 2000 ms later, while the rest of this block runs at once.
            delay(2000) {
                viewModel.sendDevName(inputName.text)
            }
            viewModel.getSetupParams(binding.inputName.text, binding.inputQty.text, binding.inputVoltage.text, binding.inputCable.text)
            viewModel.sensorName = binding.inputName.text
            // The quantity always comes from the phase list (1 or 3) or is forced to "1", and
            // voltage holds only digits.
            viewModel.selectedPhase = binding.inputQty.text.toInt()
            viewModel.selectedVoltage = binding.inputVoltage.text.toInt()
            // Turns the "Single wire" label into "Wire", the value the later checks and postSensor
            // use.
            viewModel.selectedWire = if (binding.inputCable.text == "Cable") "Cable" else "Wire"
        }
    }

    private fun renderPhaseList(): List<ConnectDeviceSetupModel> = listOf(
        ConnectDeviceSetupModel(count = 1),
        ConnectDeviceSetupModel(count = 3)
    )

    private fun renderCableList(): List<ConnectDeviceSetupModel> = listOf(
        ConnectDeviceSetupModel(wire = "Cable"),
        ConnectDeviceSetupModel(wire = "Single wire")
    )

    private fun setupViewModel() = vm.apply {
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)

        onSetDevName.observeNonNull(viewLifecycleOwner) {
            println("ConnectDeviceSetupFragment | onSetDevName")
            // The event is reset to null after handling, so LiveData redelivering its last value
            // to a new observer does not resend the phase.
            onSetDevName.postValue(null)
            timer?.cancel()
            timer = null
            currentStep = SEND_PHASE
            // For example, quantity "3" sends "1".
            viewModel.sendPhase(phaseCode())

        }
        onSetPhase.observeNonNull(viewLifecycleOwner) {
            println("ConnectDeviceSetupFragment | onSetPhase")
            timer?.cancel()
            timer = null
            viewModel.sendWire(wireCode())
        }

        onSetWire.observeNonNull(viewLifecycleOwner) {
            println("ConnectDeviceSetupFragment | onSetCable")
            timer?.cancel()
            timer = null
            // Only a wire acknowledgement from a run started by validation navigates. The flag is
            // cleared first, so a redelivered acknowledgement does nothing.
            if (isPhaseSet) {

                if (viewModel.selectedWire == "Cable") {
                    loading.postValue(false)
                    isPhaseSet = false
                    // With a cable, the connection stays open for calibration. A single wire
                    // disconnects and skips straight to the finish screen.
                    findNavController().navigate(R.id.connectDeviceCalibrationFragment, Bundle().apply { putInt("locationId", locationId) })
                } else {
                    loading.postValue(false)
                    isPhaseSet = false
                    viewModel.disconnect()
                    findNavController().navigate(R.id.pairingDeviceFinishFragment, Bundle().apply { putInt("locationId", locationId) })
                }
            }
        }
        onSetServer.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            // The server acknowledgement leads to saving settings. The save acknowledgement below
            // then registers the sensor.
            viewModel.sendSaveSettings(1)
        }
        onSetSaveSettings.observeNonNull(viewLifecycleOwner) {
            viewModel.disconnect()
            // The MAC is read from SensorConfig, not from this screen.
            val mac = SensorConfig.mac
            viewModel.postSensor(
                locationId,
                viewModel.sensorName,
                viewModel.selectedVoltage,
                mac,
                viewModel.selectedPhase,
                viewModel.selectedWire.lowercase()
            ) {
                viewModel.loading.postValue(false)
                viewModel.clearVM()
                // The callback may run off the main thread. Navigation is posted to the UI thread,
                // and it is skipped if the fragment is no longer attached to an activity.
                activity?.runOnUiThread {
                    goToHome()
                }
            }
        }
    }

    private fun setDigits() = binding.run {
        // Setting a key listener also changes the input type. setRawInputType restores the
        // keyboard type without replacing the character filter.
        inputName.editText.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_name))
        inputName.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        inputVoltage.editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        inputVoltage.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
    }

    // Maps the selected phase count to the value sent to the device
    private fun phaseCode(): String {
        var phase = ""
        // "1" maps to "0" and "3" maps to "1". Any other text, such as an empty field, returns an
        // empty string.
        when {
            binding.inputQty.text == "1" -> phase = "0"
            binding.inputQty.text == "3" -> phase = "1"
        }
        return phase
    }

    /**
     * Only the exact label "Cable" gives "0". "Single wire" or any other text gives "1".
     */
    private fun wireCode() = if (binding.inputCable.text == "Cable") "0" else "1"

    private fun goToHome() {
        // Uses the activity's main nav host, so the global home destination is reached from
        // outside this fragment's own graph.
        activity?.findNavController(R.id.navHostFragmentMain)?.navigate(R.id.globalHome)
    }

    companion object {
        const val SEND_NAME = 1
        const val SEND_PHASE = 2
    }

    override fun onResume() {
        super.onResume()
        // Restores each field from the last onSetupParams value. Null parts leave the field as it
        // is.
        viewModel.onSetupParams.value?.let {
            it.name?.let { name -> binding.inputName.setText(name) }
            it.phase?.let { phase -> binding.inputQty.text = phase }
            it.voltage?.let { voltage -> binding.inputVoltage.setText(voltage) }
            it.cable?.let { cable -> binding.inputCable.text = cable }
        }
        binding.inputName.setHint("Device name")
        binding.inputQty.setHint("Phase")
        binding.inputVoltage.setHint("Voltage")
        binding.inputCable.setHint("Cable/Wire")
        // The cable label and step count come from selectedWire, overriding any restored cable
        // text. For a single wire, the phase is forced to 1 and locked, as in cableAdapter.
        binding.inputCable.text = if (viewModel.selectedWire == "Cable") "Cable" else "Single wire"
        binding.tvStep.text = if (viewModel.selectedWire == "Cable") "3/5" else "3/4"

        if (viewModel.selectedWire == "Cable") {
            binding.btnDropdownPhase.isEnabled = true
            binding.btnDropdownPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0)
        } else {
            binding.inputQty.text = "1"
            binding.btnDropdownPhase.isEnabled = false
            binding.btnDropdownPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

    }
}
