/*
 * Lets the user change a sensor's voltage on a screen that shares its view model with the other
 * sensor setting screens. When the sensor arrives, its voltage is kept as the baseline, shown in
 * the field, and checked. Each edit is checked against that baseline with Validator.voltageNew,
 * and the result turns the toolbar action on or off. Pressing the action sends the field as an Int
 * to updateSensorVoltage, and the onFieldChanged event then returns to the previous screen.
 */
package com.torberel.app.ui.sensors.change_voltage

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentChangeVoltageBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validation
import com.torberel.app.utils.validation.Validator
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeVoltageFragment : BaseFragment<FragmentChangeVoltageBinding>(), EditFieldView.Listener {


    val viewModel: SensorSettingSharedViewModel by sharedViewModel()
    override val vm: SensorSettingSharedViewModel
        get() = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangeVoltageBinding
        get() = FragmentChangeVoltageBinding::inflate
    /**
     * Baseline for validation; it stays empty until a sensor with a non-null voltage is observed.
     */
    private var previousVoltage: String = ""

    override fun setupView(binder: FragmentChangeVoltageBinding) {
        binder.apply {
            toolbar.run {
                btnAction.safeClick { viewModel.updateSensorVoltage(binder.fieldVoltage.text.toInt()) }
                back { findNavController().navigateUp() }
            }
            fieldVoltage.setListener(this@ChangeVoltageFragment)
            setupViewModel()
            // Digits only, numeric keyboard
            fieldVoltage.editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            // setRawInputType sets the numeric keyboard without replacing the digits-only key
            // listener set just above.
            fieldVoltage.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

    override fun onFieldEdit(value: String) {
        binding.fieldVoltage.run {
            clearError()
            validate {
                Validator.voltageNew(
                    previousVoltage, value
                )
            }
            // An empty field shows no error message, though the validation result still sets the
            // action state below.
            if (value.isEmpty()) clearError()
        }
        // The button follows the validation result, not the shown error, so clearing the error for
        // empty input does not enable the action.
        changeActionButtonState(Validator.voltageNew(previousVoltage, value))
    }

    private fun setupViewModel() = vm.apply {
        loading.observeNonNull(viewLifecycleOwner) {
            binding.progress.showIf(it)
        }
        sensor.observeNonNull(viewLifecycleOwner) { sen ->
            sen.voltage?.run {
                previousVoltage = this.toString()
                binding.fieldVoltage.text = this.toString()
                changeActionButtonState(
                    Validator.voltageNew(
                        previousVoltage, binding.fieldVoltage.text
                    )
                )
            }
        }
        onFieldChanged.observeNonNull(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun changeActionButtonState(isActive: Validation) {
        binding.toolbar.run {
            isActionActive = isActive.isValid
        }
    }
}
