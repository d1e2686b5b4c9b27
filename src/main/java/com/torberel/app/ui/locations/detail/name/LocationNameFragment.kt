/*
 * Lets the user rename one location. It loads the location by the id from the navigation args,
 * fills the name field, and enables the toolbar action only when the entered name is valid and
 * differs from the loaded one. Tapping the action passes the field text to updateName. When
 * onFieldChanged emits, the screen navigates back. previousName is written by the location
 * observer and read by onFieldEdit, so edits are always compared with the last loaded name.
 */
package com.torberel.app.ui.locations.detail.name

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentLocationNameBinding
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationNameFragment : BaseFragment<FragmentLocationNameBinding>(), EditFieldView.Listener {

    val viewModel: LocationsDetailViewModel by viewModel()
    private val args: LocationNameFragmentArgs by navArgs()
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationNameBinding =
        FragmentLocationNameBinding::inflate
    override val vm: LocationsDetailViewModel
        get() = viewModel

    private var previousName: String = ""

    override fun setupView(binder: FragmentLocationNameBinding) {
        // The toolbar action sends the field's current text, not a trimmed copy, together with the
        // id from the arguments.
        binder.toolbar.setup(this){
            viewModel?.updateName(args.locationId, binder.fieldLocationName.text)
        }
        binder.fieldLocationName.setListener(this)
        setupViewModel()
    }

    override fun onFieldEdit(value: String) {
        binding.apply {
            val isValid: Boolean =
                validate(fieldLocationName.validate { Validator.locationName(it) })
            // The trimmed text is compared, so typing "Home " when the stored name is "Home"
            // counts as unchanged and keeps the action disabled.
            val checkName = previousName == fieldLocationName.text.trim().toString()
            // Saving is only allowed for a valid name that differs from the stored one
            changeActionButtonState(isValid and checkName.not())
        }
    }

    private fun setupViewModel() = vm?.apply {

        loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.showIf(isLoading)
        }
        location.observe(viewLifecycleOwner) { location ->
            location.name?.let { locationName -> binding.fieldLocationName.text = locationName }
            // Remembers the loaded name so that later edits in onFieldEdit are compared against
            // it.
            previousName = location.name.toString()
            changeActionButtonState(
                Validator.name(
                    previousName,
                    binding.fieldLocationName.text
                )
            )
        }
        onFieldChanged.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // The fetch is started only after the observers above are attached, so the screen receives
        // the loading state and the loaded location.
        fetchLocation(args.locationId)
    }

 private fun changeActionButtonState(active: Boolean) {
        binding.toolbar.isActionActive = active
    }
}
