/*
 * Edits the account email: the toolbar action passes the field text to the shared view model's
 * updateEmail, and each edit decides whether that action is enabled. Observers on the view model
 * fill the field from the loaded user, show progress while loading, and call parent.onBackPressed
 * when onFieldChanged emits.
 */
package com.torberel.app.ui.account.email

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentAccountEmailBinding
import com.torberel.app.domain.account.AccountSettingsViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.customview.EditFieldView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountEmailFragment : BaseFragment<FragmentAccountEmailBinding>(), EditFieldView.Listener {

    private val viewModel: AccountSettingsViewModel by viewModel()
    /**
     * Stays empty until the user observer runs, so before then any valid address enables the
     * action.
     */
    private var previousEmail = ""

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountEmailBinding
        get() = FragmentAccountEmailBinding::inflate

    override val vm: AccountSettingsViewModel
        get() = viewModel

    override fun setupView(binder: FragmentAccountEmailBinding) {
        binder.toolbar.setup(this, onAction = { viewModel?.updateEmail(binder.fieldEmail.text) })
        binder.fieldEmail.setListener(this)
        setupViewModel()
    }

    override fun onFieldEdit(value: String) {
        // The action is enabled only for a valid address that differs from the stored one
        changeActionButtonState(
            validate(binding.fieldEmail.validate { Validator.email(it) }) &&
                previousEmail != binding.fieldEmail.text.trim()
        )
    }

    private fun setupViewModel(): AccountSettingsViewModel? = vm?.apply {
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
        user.observeNonNull(viewLifecycleOwner) {
            // Set before onFieldEdit so the just-loaded address counts as unchanged and the action
            // starts disabled.
            previousEmail = it.email
            binding.fieldEmail.text = it.email
            onFieldEdit(it.email)
        }
        onFieldChanged.observeNonNull(viewLifecycleOwner) {
            parent.onBackPressed()
        }
    }

    private fun changeActionButtonState(isActive: Boolean) {
        binding.toolbar.isActionActive = isActive
    }
}
