/*
 * Offers two ways forward from a screen with no view model: one button opens the location-add
 * destination with an integer "flowId" of 0, and the other goes to the bottom navigation
 * destination. Both listeners go through safeClick, and the create button is also passed to clip.
 */
package com.torberel.app.ui.auth.congratulation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentAuthCongratulationBinding
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.safeClick

class AuthCongratulationFragment : BaseFragment<FragmentAuthCongratulationBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthCongratulationBinding =
        FragmentAuthCongratulationBinding::inflate

    override fun setupView(binder: FragmentAuthCongratulationBinding) {
        clip(binder.btnCreateLocation)

        binder.btnCreateLocation.safeClick {
            // The destination receives 0 under the "flowId" key, so renaming the key here also
            // means changing where it is read.
            findNavController().navigate(R.id.locationAddFragment, Bundle().apply { putInt("flowId", 0) })
        }

        binder.btnSkip.safeClick {
            findNavController().navigate(R.id.bottomNavigationFragment)
        }
    }

    /**
     * Returning null means the base class gets no view model for this screen.
     */
    override val vm: BaseViewModel?
        get() = null
}
