/*
 * Drives a login screen: the email and password fields are rechecked on every edit, and the login
 * button's enabled state is recomputed from both checks together. setupView wires clicks, text
 * watchers, back handling, password key filtering and view-model observers in one pass. Tapping
 * login runs the checks once more and passes the trimmed email and the untrimmed password to the
 * view model. A success event from the view model navigates to the main bottom-navigation screen,
 * and onResume empties both fields whenever the screen is shown again.
 */
package com.torberel.app.ui.auth.login

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseAuthFragment
import com.torberel.app.databinding.FragmentLoginBinding
import com.torberel.app.domain.auth.LoginViewModel
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseAuthFragment<FragmentLoginBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding
        get() = FragmentLoginBinding::inflate
    val viewModel: LoginViewModel by viewModel()
    override val vm: LoginViewModel
        get() = viewModel

    override fun setupView(binder: FragmentLoginBinding) {
        super.setupView(binder)
        clip(binder.btnLogin, binder.social.btnGoogle, binder.btnSignUp, binder.btnForgotPassword)
        binder.btnLogin.safeClick(::validateAndLogin)
        binder.social.btnGoogle.safeClick(::signInGoogle)
        binder.btnForgotPassword.safeClick {
            findNavController().navigate(R.id.resetPasswordFragment)
        }
        binder.btnSignUp.safeClick {
            findNavController().navigate(R.id.signUpFragment)
        }
        binder.inputEmail.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each watcher re-runs both fields' checks, because the button must reflect the pair:
            // editing only the email cannot enable login if the password check fails.
            override fun afterTextChanged(s: Editable?) {
                binder.inputEmail.validate { Validator.email(it.trim()) }
                binding.btnLogin.isEnabled = validate(
                    binder.inputEmail.validate { Validator.email(it.trim()) },
                    binder.inputPassword.validate { Validator.passwordRealTime(it) },
                )
            }
        })
        binder.inputPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binder.inputPassword.validate { Validator.passwordRealTime(it) }
                binding.btnLogin.isEnabled = validate(
                    binder.inputEmail.validate { Validator.email(it.trim()) },
                    binder.inputPassword.validate { Validator.passwordRealTime(it) },
                )
            }
        })

        // Created enabled, so back is intercepted at once and calls parent.finish() instead of
        // returning to an earlier destination.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parent.finish()
            }
        }

        onBackPressed(callback)
        setDigits()
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        binding.inputEmail.setHint(R.string.hint_email)
        binding.inputPassword.setHint(R.string.hint_password)
        // Runs on every resume, so returning from the sign-up or reset screens shows empty fields.
        binding.inputEmail.setText("")
        binding.inputPassword.text = ""
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed.
     */
    private fun setupViewModel() = vm?.apply {
        loading.observe(viewLifecycleOwner, binding.progress::showIf)
        onLoginSuccess.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.bottomNavigationFragment)
        }
    }

    private fun validateAndLogin() {
        validate(
            binding.inputEmail.validate { Validator.email(it.trim()) },
            binding.inputPassword.validate { Validator.passwordRealTime(it) },
        ) {
            // Trimming here matches the trimmed value that was checked, so surrounding spaces
            // never reach login.
            viewModel.login(binding.inputEmail.text.trim(), binding.inputPassword.text)
        }
    }

    private fun setDigits() {
        // The key listener limits password input to the characters listed in the digits_password
        // resource.
        binding.inputPassword.editText.keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_password))
        // setRawInputType changes only the keyboard type and keeps the key listener set above; the
        // visible-password variation plus no-suggestions stops the keyboard from suggesting words.
        binding.inputPassword.editText.setRawInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    }
}
