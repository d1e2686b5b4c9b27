package com.torberel.app.ui.account.delete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentDeleteAccountBinding
import com.torberel.app.domain.account.AccountSettingsViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Deletes the account after the current password is entered; the toolbar action sends it. Once
 * the server has deleted it (and local data is cleared), the main graph goes to login.
 */
class DeleteAccountFragment : BaseFragment<FragmentDeleteAccountBinding>() {

    val viewModel: AccountSettingsViewModel by viewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteAccountBinding
        get() = FragmentDeleteAccountBinding::inflate

    override fun getVM(): AccountSettingsViewModel = viewModel

    override fun setupView(binder: FragmentDeleteAccountBinding) {
        binder.toolbar.setup(this) {
            if (binder.fieldPasswordCurrent.validate { Validator.oldPassword(it) })
                viewModel.deleteUserProfile(binder.fieldPasswordCurrent.text)
        }
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
        onAccountDeleted.observeNonNull(viewLifecycleOwner) {
            parent.findNavController(R.id.navHostFragmentMain).navigate(R.id.loginFragment)
        }
    }
}
