/*
 * Provides the screen for editing a sensor's idle current, using a view model shared with other
 * sensor-setting screens. setupView wires the toolbar, the field listener and the input limits,
 * then subscribes to the view model. The sensor observer stores the received value as oldCurrent
 * and refills the field. Each edit is checked by Validator.idleCurrent against oldCurrent, and
 * that result enables or disables the toolbar action, which sends the parsed value. When
 * onFieldChanged emits, the screen navigates back.
 */
package com.torberel.app.ui.sensors.change_idle_current

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentChangeIdleCurrentBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validation
import com.torberel.app.utils.validation.Validator
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeIdleCurrent :
    BaseFragment<FragmentChangeIdleCurrentBinding>(),
    EditFieldView.Listener {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangeIdleCurrentBinding
        get() = FragmentChangeIdleCurrentBinding::inflate

    val viewModel: SensorSettingSharedViewModel by sharedViewModel()

    override val vm: SensorSettingSharedViewModel
        get() = viewModel

    /**
     * Holds the sensor's last received value and stays empty until the sensor observer first runs;
     * every validation compares against it.
     */
    private var oldCurrent: String = ""

    override fun setupView(binder: FragmentChangeIdleCurrentBinding) {
        binder.apply {
            toolbar.btnAction.safeClick {
                viewModel.updateSensorIdleCurrent(fieldIdleCurrent.text.toDouble())
            }

            toolbar.back { findNavController().navigateUp() }
            fieldIdleCurrent.setListener(this@ChangeIdleCurrent)

            setupViewModel()
            // Restricts typed characters to digits and dots, then setRawInputType asks for a
            // decimal keypad without replacing this key listener.
            fieldIdleCurrent.editText.keyListener = DigitsKeyListener.getInstance("0123456789.")
            fieldIdleCurrent.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            // When the sensor or its settings is null, Kotlin's nullable toString yields the text
            // "null".
            binder.fieldIdleCurrent.text = viewModel.sensor.value?.settings?.loadCurrentOff.toString()
        }
    }

    override fun onFieldEdit(value: String) {
        binding.fieldIdleCurrent.clearError()
        binding.fieldIdleCurrent.validate {
            Validator.idleCurrent(
                oldCurrent,
                value
            )
        }
        // An empty value hides any error the validator just showed, yet the button state below
        // still follows the validator's result.
        if (value.isEmpty()) {
            binding.fieldIdleCurrent.clearError()
        }
        changeActionButtonState(
            Validator.idleCurrent(
                oldCurrent,
                value
            )
        )
    }

    private fun setupViewModel() = vm.apply {
        loading.observeNonNull(viewLifecycleOwner) { isLoading ->
            binding.progress.showIf(isLoading)
        }

        sensor.observeNonNull(viewLifecycleOwner) {
            oldCurrent = it.settings?.loadCurrentOff.toString()

            binding.fieldIdleCurrent.text = oldCurrent
            changeActionButtonState(
                Validator.idleCurrent(
                    oldCurrent,
                    binding.fieldIdleCurrent.text
                )
            )
        }

        onFieldChanged.observeNonNull(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun changeActionButtonState(isActive: Validation) {
        binding.toolbar.isActionActive = isActive.isValid
    }

}
