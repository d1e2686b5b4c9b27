/*
 * Runs the sign-up OTP screen: the confirm button checks the typed code and asks OtpViewModel to
 * verify it in SIGN_UP mode, while resend asks for a new code in the same mode. The hint shows the
 * stored registration email. Loading state drives the progress view. A successful verification
 * moves to the congratulation screen, and errors appear on the OTP input.
 */
package com.torberel.app.ui.auth.otp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentOtpSignUpBinding
import com.torberel.app.domain.auth.OtpViewModel
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtpSignUpFragment : BaseFragment<FragmentOtpSignUpBinding>() {
    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentOtpSignUpBinding
        get() = FragmentOtpSignUpBinding::inflate

    val viewModel by viewModel<OtpViewModel>()

    override val vm: OtpViewModel?
        get() = viewModel

    override fun setupView(binder: FragmentOtpSignUpBinding) {
        binder.toolbar.setup(this)
        binder.btnConfirm.safeClick {
            // Verification is requested only when the OTP field reports valid input; otherwise
            // nothing is sent.
            if (binder.otp.validate())
                vm?.verify(binder.otp.getCode(), OtpMode.SIGN_UP)
        }
        binder.btnResend.safeClick {
            vm?.resend(OtpMode.SIGN_UP)
        }
        binder.tvOtpHint.text =
            getString(R.string.hint_enter_otp, Preference.registrationEmail)
        setupViewModel()
    }

    override fun onError(error: String) {
        binding.otp.setError(error)
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun setupViewModel() = vm?.apply {
        loading.observe(viewLifecycleOwner, binding.progress::showIf)
        onVerifySuccess.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.authCongratulationFragment)
        }
    }
}
