/*
 * Contact screen with two routes to support: one button calls the writeToSupport extension bound
 * to this fragment, and the other navigates by id to the send-to-support destination.
 */
package com.torberel.app.ui.help.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentContactSupportBinding
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.writeToSupport

class ContactSupportFragment : BaseFragment<FragmentContactSupportBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContactSupportBinding
        get() = FragmentContactSupportBinding::inflate
    /**
     * Returns null, so this screen gives the base class no view model and keeps no state.
     */
    override val vm: BaseViewModel?
        get() = null

    override fun setupView(binder: FragmentContactSupportBinding) {
        binder.toolbar.setup(this)
        // The bound method reference makes this fragment the receiver when writeToSupport runs.
        binder.btnSupportEmail.safeClick(this::writeToSupport)
        binder.btnContactUs.safeClick {
            findNavController().navigate(R.id.sendToSupportFragment)
        }
    }

}
