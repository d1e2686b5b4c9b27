/*
 * Shows a dialog telling the user that the location named in its navigation argument was deleted.
 * The OK button dismisses the dialog. Every dismissal, by the button or any other way, goes
 * through onDismiss, which pops the back stack up to and including locationsDetailFragment.
 */
package com.torberel.app.ui.locations.detail

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogLocationDeletedBinding
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class DialogLocationDeleted : BaseDialogFragment<DialogLocationDeletedBinding>() {

    private val args: DialogLocationDeletedArgs by navArgs()
    val viewModel: LocationsDetailViewModel by viewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogLocationDeletedBinding
        get() = DialogLocationDeletedBinding::inflate

    override fun setupView(binder: DialogLocationDeletedBinding) {
        // The location name comes from the dialog's navigation arguments and is inserted into the
        // format string.
        binding.tvContent.text = getString(R.string.format_location_deleted, args.locationName)
        binding.btnOk.safeClick {
            // Allowing state loss lets the dismissal go ahead even after the fragment's state has
            // been saved. The dismissal then reaches onDismiss, where the navigation happens.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The inclusive pop removes locationsDetailFragment as well as every destination above it.
        findNavController().popBackStack(R.id.locationsDetailFragment, true)
        super.onDismiss(dialog)
    }
}
