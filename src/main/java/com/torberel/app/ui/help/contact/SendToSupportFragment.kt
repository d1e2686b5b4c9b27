/*
 * Send screen whose button transmits nothing yet. The button shows the in-progress string as a
 * toast and returns to the previous destination.
 */
package com.torberel.app.ui.help.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentSendToSupportBinding
import com.torberel.app.utils.extensions.safeClick

class SendToSupportFragment : BaseFragment<FragmentSendToSupportBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendToSupportBinding
        get() = FragmentSendToSupportBinding::inflate
    /**
     * Returns null because nothing on this screen is loaded or kept.
     */
    override val vm: BaseViewModel?
        get() = null

    override fun setupView(binder: FragmentSendToSupportBinding) {
        binder.toolbar.setup(this)
        binder.btnSend.safeClick {
            showToast(R.string.in_progress)
            // navigateUp pops back to whichever screen opened this one, for example the contact
            // screen.
            findNavController().navigateUp()
        }
    }

}
