/*
 * Lets the user edit a sensor's power factor and submit it through an activity-scoped view model
 * shared via Koin. Each text change is validated inline, and the toolbar action's enabled state
 * follows Validator results. Tapping the action parses the field as a double and passes it to
 * updateSensorPowerFactor. The screen observes loading, sensor and onFieldChanged, and navigates
 * back when onFieldChanged emits.
 */
package com.torberel.app.ui.sensors.change_power_factor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentChangePowerFactorBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validation
import com.torberel.app.utils.validation.Validator
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangePowerFactorFragment :
    BaseFragment<FragmentChangePowerFactorBinding>(),
    EditFieldView.Listener {

    val viewModel by sharedViewModel<SensorSettingSharedViewModel>()
    override val vm: SensorSettingSharedViewModel
        get() = viewModel
    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentChangePowerFactorBinding =
        FragmentChangePowerFactorBinding::inflate

    override fun setupView(binder: FragmentChangePowerFactorBinding) {
        with(binder) {
            toolbar.btnAction.safeClick {
                viewModel.updateSensorPowerFactor(fieldPowerFactor.text.toDouble())
            }

            toolbar.back {
                findNavController().navigateUp()
            }

            // Validation runs on every edit, and an empty field then has its error cleared, so
            // blank input shows no error message.
            fieldPowerFactor.editText.doAfterTextChanged {
                fieldPowerFactor.validate { Validator.powerFactor(it) }
                if (it?.isEmpty() == true) {
                    fieldPowerFactor.clearError()
                }
            }
            fieldPowerFactor.setListener(this@ChangePowerFactorFragment)


            // Observers are registered before the field is prefilled, and the sensor observer
            // later overwrites the field with the stored value.
            setupViewModel()
            fieldPowerFactor.text = viewModel.sensor.value?.powerFactor.toString()
        }
    }

    /**
     * Called by the EditFieldView listener; it re-checks the current field text, not the value
     * passed in.
     */
    override fun onFieldEdit(value: String) {
        changeActionButtonState(Validator.powerFactor(binding.fieldPowerFactor.text))
    }


    private fun setupViewModel() = vm.apply {
        loading.observeNonNull(viewLifecycleOwner) {
            binding.progress.showIf(it)
        }
        sensor.observeNonNull(viewLifecycleOwner) {
            binding.fieldPowerFactor.text = it.powerFactor.toString()
            // powerFactorNew receives both the stored value and the field text, so the button
            // state is judged against the saved sensor.
            changeActionButtonState(Validator.powerFactorNew(it.powerFactor.toString(), binding.fieldPowerFactor.text))

        }
        // Any emission of this event closes the screen.
        onFieldChanged.observeNonNull(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun changeActionButtonState(isActive: Validation) {
        binding.toolbar.isActionActive = isActive.isValid
    }
}
