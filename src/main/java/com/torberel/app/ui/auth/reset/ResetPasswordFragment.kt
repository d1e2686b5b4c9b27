package com.torberel.app.ui.auth.reset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentResetPasswordBinding
import com.torberel.app.domain.auth.ResetPasswordViewModel
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This is the ResetPasswordFragment class that extends the base [BaseFragment] and uses a [ResetPasswordViewModel] for its operations
 * This Fragment contains a *Reset Password* form with an input for the *`Email`*
 */
class ResetPasswordFragment : BaseFragment<FragmentResetPasswordBinding>() {

    /** This property represents the ViewModel for ResetPasswordFragment. */
    val viewModel: ResetPasswordViewModel by viewModel()

    override fun getVM(): ResetPasswordViewModel = viewModel

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResetPasswordBinding = FragmentResetPasswordBinding::inflate

    override fun setupView(binder: FragmentResetPasswordBinding) {
        binder.apply {
            toolbar.setup(this@ResetPasswordFragment)
            btnLogin.safeClick { findNavController().navigateUp() }
            btnConfirm.safeClick { validateAndReset() }
            setupViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The hint is set again on every resume, not only once in setupView, so it is restored
        // whenever the fragment returns to the foreground.
        binding.inputEmail.setHint(R.string.hint_email)
    }

    /**
     * Observes the view model: shows the progress while loading and
     * navigates to the OTP screen once the reset request succeeded.
     */
    private fun setupViewModel() = getVM()?.apply {

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added afresh each time setupView runs.
        loading.observe(viewLifecycleOwner, binding.progress::showIf)
        onResetSuccess.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.otpResetPasswordFragment)
        }

    }

    /**
     * Validates the email input against the [Validator.email] validator.
     * If it is valid, performs a [ResetPasswordViewModel.reset] operation to reset the password.
     */
    private fun validateAndReset() {
        with(binding) {
            // The reset request is sent only when the email passes validation, and the raw input
            // text is passed unchanged.
            validate(
                inputEmail.validate { Validator.email(it) }
            ) { viewModel?.reset(inputEmail.text) }
        }
    }

}
