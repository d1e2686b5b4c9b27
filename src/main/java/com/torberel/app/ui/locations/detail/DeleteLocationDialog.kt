/*
 * A confirmation dialog for deleting a location. Cancel dismisses it, and Delete asks the view
 * model to delete the location whose id came in the navigation arguments. When the view model's
 * deleteLocation stream emits a non-null value, the dialog navigates to dialogLocationDeleted and
 * passes on the location name.
 */
package com.torberel.app.ui.locations.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogLocationDeleteBinding
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteLocationDialog : BaseDialogFragment<DialogLocationDeleteBinding>() {
    val viewModel by viewModel<LocationsDetailViewModel>()
    private val args by navArgs<DeleteLocationDialogArgs>()

    /**
     * Returns a function reference rather than a built binding, so the caller chooses when to
     * inflate and with which container.
     */
    override val inflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> DialogLocationDeleteBinding get() {
        return DialogLocationDeleteBinding::inflate
    }

    override fun setupView(binder: DialogLocationDeleteBinding) {
        // The state-loss variant does not throw if the dialog is dismissed after its state has
        // been saved.
        binder.btnCancel.safeClick { dismissAllowingStateLoss() }

        binder.btnDelete.safeClick {
            viewModel.deleteLocation(args.locationId)
        }

        // Tied to viewLifecycleOwner, so the observer is dropped when the dialog's view is
        // destroyed. The bundle takes its name from args, not from the emitted value.
        viewModel.deleteLocation.observeNonNull(viewLifecycleOwner) {
            val bundle = Bundle().apply {
                putString("locationName", args.locationName)
            }

            findNavController().navigate(
                R.id.dialogLocationDeleted,
                bundle
            )
        }
    }
}
