/*
 * Lets the user rename the sensor held in a shared view model. When the sensor arrives, its name
 * fills the field and is stored as the reference name. Each edit is checked against that name: the
 * text watcher marks the field, and the field listener sets the toolbar action state. The action
 * sends the field text to the view model, and the screen closes when `onFieldChanged` emits.
 */
package com.torberel.app.ui.sensors.change_sensor_name

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentChangeSensorNameBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validation
import com.torberel.app.utils.validation.Validator
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeSensorNameFragment : BaseFragment<FragmentChangeSensorNameBinding>(),
    EditFieldView.Listener {

    val viewModel: SensorSettingSharedViewModel by sharedViewModel()

    /**
     * Name from the most recent sensor emission, given to `Validator.nameNew` as the reference for
     * every check.
     */
    private var previousName: String = ""

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangeSensorNameBinding
        get() = FragmentChangeSensorNameBinding::inflate

    override fun getVM(): SensorSettingSharedViewModel = viewModel

    override fun setupView(binder: FragmentChangeSensorNameBinding) {
        with(binder) {
            // Sends the raw field text, while the validation calls trim it first.
            toolbar.btnAction.safeClick { viewModel.updateSensorName(fieldSensorName.text) }
            toolbar.back { findNavController().navigateUp() }
            fieldSensorName.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, _start: Int, _count: Int, _after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, _start: Int, _before: Int, _count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Runs after every text change and marks the field itself; the toolbar button
                    // is updated separately in `onFieldEdit`.
                    fieldSensorName.validate { Validator.nameNew(previousName, it.trim()) }
                }
            })
            fieldSensorName.setListener(this@ChangeSensorNameFragment)
            setupViewModel()
        }
    }

    override fun onFieldEdit(value: String) {
        // Reads the trimmed field text rather than `value`.
        val result = Validator.nameNew(previousName, binding.fieldSensorName.text.trim())
        changeActionButtonState(result)
    }

    private fun setupViewModel() = getVM().apply {
        loading.observe(viewLifecycleOwner) { binding.progress.showIf(it) }
        sensor.observe(viewLifecycleOwner) { device ->
            device.name?.let { name ->
                binding.fieldSensorName.text = name
                // Set after the field text so later checks compare against this loaded name.
                previousName = name
                // Both arguments carry the name just loaded.
                changeActionButtonState(Validator.nameNew(name, binding.fieldSensorName.text))
            }
        }
        // Any emission closes the screen; the emitted value is ignored.
        onFieldChanged.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }

    private fun changeActionButtonState(isActive: Validation) {
        binding.toolbar.isActionActive = isActive.isValid
    }
}
