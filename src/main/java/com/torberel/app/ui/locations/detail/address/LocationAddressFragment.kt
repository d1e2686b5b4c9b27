/*
 * Lets the user edit a location's address. Setup observes the view model's loading, location and
 * onFieldChanged streams, then requests the location whose id came in the navigation args. Each
 * edit re-checks the field and turns the toolbar action on only when the text passes
 * Validator.locationAddress and differs from the last loaded address. The toolbar action sends the
 * field text to updateAddress, and any onFieldChanged emission navigates back. previousAddress is
 * the state shared by the location observer and onFieldEdit.
 */
package com.torberel.app.ui.locations.detail.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentLocationAddressBinding
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationAddressFragment : BaseFragment<FragmentLocationAddressBinding>(),
    EditFieldView.Listener {

    /**
     * The Koin-provided view model, also returned to the base class through vm.
     */
    val viewModel: LocationsDetailViewModel by viewModel()
    override val vm: LocationsDetailViewModel
        get() = viewModel
    private val args: LocationAddressFragmentArgs by navArgs()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationAddressBinding
        get() = FragmentLocationAddressBinding::inflate

    /**
     * The address from the latest location emission, compared against each edit.
     */
    private var previousAddress: String = ""

    override fun setupView(binder: FragmentLocationAddressBinding) {
        // Runs when the toolbar action is pressed and submits the field text as typed, without
        // trimming, for the id from args.
        binder.toolbar.setup(this) {
            vm?.updateAddress(
                args.locationId,
                binder.fieldLocationAddress.text
            )
        }
        binder.fieldLocationAddress.setListener(this)
        // setupViewModel registers every observer first and calls fetchLocation last.
        setupViewModel()
    }

    override fun onFieldEdit(value: String) {
        // Both checks must hold: with previousAddress "Main St", typing "Main St " trims to the
        // same text, so the action stays off.
        val isActive = validate(*booleanArrayOf(
            binding.fieldLocationAddress.validate { Validator.locationAddress(it) }
        )) && previousAddress != binding.fieldLocationAddress.text.trim().toString()
        changeActionButtonState(isActive)
    }

    private fun setupViewModel() = vm?.apply {
        loading.observe(viewLifecycleOwner) { binding.progress.showIf(it) }

        location.observe(viewLifecycleOwner) {
            it.address?.let { address ->
                binding.fieldLocationAddress.text = address
            }
            // A null address leaves the field text unchanged and stores the string "null" here,
            // because toString on null gives "null".
            previousAddress = it.address.toString()
            changeActionButtonState(Validator.name(previousAddress, binding.fieldLocationAddress.text))
        }

        // The emitted value is ignored; any emission closes this screen.
        onFieldChanged.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        fetchLocation(args.locationId)
    }

    private fun changeActionButtonState(isActive: Boolean) {
        binding.toolbar.isActionActive = isActive
    }

}
