/*
 * Collects the one-time code for a password reset. Confirm validates the field and passes the code
 * to the injected view model with RESET mode, and resend asks it for a new code in the same mode.
 * setupViewModel runs last in setupView: it ties the loading flag to the progress view and
 * navigates to the new-password screen on a reset-success event. Errors appear on the OTP field.
 */
package com.torberel.app.ui.auth.otp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentOtpResetPasswordBinding
import com.torberel.app.domain.auth.OtpViewModel
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtpResetPasswordFragment : BaseFragment<FragmentOtpResetPasswordBinding>() {

    val viewModel by viewModel<OtpViewModel>()

    override val vm: OtpViewModel?
        get() = viewModel

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOtpResetPasswordBinding =
        FragmentOtpResetPasswordBinding::inflate

    override fun setupView(binder: FragmentOtpResetPasswordBinding) {
        binder.toolbar.setup(this)

        binder.btnConfirm.safeClick {
            // An invalid code is never sent to the view model; the field's own validate call
            // decides this.
            if (binder.otp.validate()) {
                vm?.verify(binder.otp.getCode(), OtpMode.RESET)
            }
        }

        binder.btnResend.safeClick {
            vm?.resend(OtpMode.RESET)
        }

        // The hint shows whatever e-mail Preference.passwordResetEmail holds when the view is set
        // up.
        binder.tvOtpHint.text = getString(R.string.hint_enter_otp, Preference.passwordResetEmail)

        setupViewModel()
    }

    /**
     * Overrides the base error handling so messages appear on the OTP input.
     */
    override fun onError(error: String) {
        binding.otp.setError(error)
    }

    private fun setupViewModel() = vm?.apply {
        // Observers are bound to viewLifecycleOwner, so each new view registers them again through
        // setupView.
        loading.observe(viewLifecycleOwner, binding.progress::showIf)
        onResetSuccess.observe(viewLifecycleOwner) {
            // Navigate to new password screen
            findNavController().navigate(R.id.newPasswordResetFragment)
        }
    }
}
