/*
 * Checks the name, e-mail and password fields and asks SignUpViewModel to register with them. The
 * view model's loading state drives the progress view, and its success event moves to the OTP
 * screen. setupView wires the toolbar, buttons and observers. setupViewModel and
 * validateAndRegister both read the binding property rather than the binder parameter.
 */
package com.torberel.app.ui.auth.sign_up

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentSignUpBinding
import com.torberel.app.domain.auth.SignUpViewModel
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The e-mail sign-up form. SignUpViewModel has no Google sign-in, so the social block is hidden.
 * On success the view model has stored the registration token and e-mail that the OTP screen
 * reads.
 */
class SignUpFragment : BaseFragment<FragmentSignUpBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpBinding
        get() = FragmentSignUpBinding::inflate
    val viewModel: SignUpViewModel by viewModel()
    /**
     * vm is the property the base class reads. It returns the same Koin-provided instance as
     * viewModel.
     */
    override val vm: SignUpViewModel
        get() = viewModel

    override fun setupView(binder: FragmentSignUpBinding) {
        binder.toolbar.setup(this)
        binder.incSocial.root.gone()
        clip(binder.btnSignUp, binder.btnLogin)
        // Passing a function reference means validateAndRegister runs on each click that safeClick
        // lets through.
        binder.btnSignUp.safeClick(::validateAndRegister)
        binder.btnLogin.safeClick {
            findNavController().navigate(SignUpFragmentDirections.goToLogin())
        }
        setupViewModel()
    }

    private fun setupViewModel() = vm.apply {
        loading.observe(viewLifecycleOwner, binding.progress::showIf)
        // Navigating by destination id sends no arguments to the OTP screen.
        onRegistrationSuccess.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.otpSignUpFragment)
        }
    }

    private fun validateAndRegister() {
        // Kotlin evaluates all three field checks as arguments before validate runs, so every
        // field is checked even when an earlier one fails.
        validate(
            binding.inputName.validate { Validator.name(it.trim()) },
            binding.inputEmail.validate { Validator.email(it.trim()) },
            binding.inputPassword.validate { Validator.passwordRealTime(it) },
        ) {
            // Name and e-mail are trimmed both when checked and when sent. The password is sent
            // exactly as typed, spaces included.
            viewModel.register(
                binding.inputEmail.text.trim(),
                binding.inputName.text.trim(),
                binding.inputPassword.text
            )
        }
    }
}
