/*
 * Lets the user enter a new password twice, checks both fields while typing and again on confirm,
 * then asks the view model to set it. The InputPasswordListener callback copies each field's value
 * into passwordMain or passwordConfirm, and every validation compares those copies. setupView
 * wires the listeners, limits the allowed characters and subscribes to the view model, which
 * triggers navigation to the bottom navigation screen. onResume reapplies each field's hint and
 * type.
 */
package com.torberel.app.ui.auth.reset

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentNewPasswordResetBinding
import com.torberel.app.domain.account.NewPasswordViewModel
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.customview.InputPasswordListener
import com.torberel.app.widget.customview.InputPasswordView
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPasswordResetFragment : BaseFragment<FragmentNewPasswordResetBinding>(), InputPasswordListener {
    val viewModel: NewPasswordViewModel by viewModel()
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewPasswordResetBinding
        get() = FragmentNewPasswordResetBinding::inflate

    override fun getVM(): NewPasswordViewModel {
        return viewModel
    }

    override fun setupView(binder: FragmentNewPasswordResetBinding): Unit = binder.run {
        toolbar.setup(this@NewPasswordResetFragment)
        btnResend.safeClick {  }
        btnConfirm.safeClick { validateAndChangePassword() }
        inputPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Validation reads passwordMain and passwordConfirm rather than s, so it sees
                // whatever the password listener last stored; the main field passes true and the
                // confirm field passes false.
                inputPassword.validate {
                    Validator.password(passwordMain, passwordConfirm, true)
                }
            }
        })
        inputPasswordConfirm.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                inputPasswordConfirm.validate {
                    Validator.password(passwordMain, passwordConfirm, false)
                }
            }
        })
        inputPassword.setPasswordListener(this@NewPasswordResetFragment)
        inputPasswordConfirm.setPasswordListener(this@NewPasswordResetFragment)
        setDigits()
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            inputPassword.setHint(R.string.hint_new_password)
            // The type set here decides which stored value onPasswordChanged updates for each
            // field.
            inputPassword.setType(InputPasswordView.Type.MAIN)
            inputPasswordConfirm.setHint(R.string.hint_new_password_confirm)
            inputPasswordConfirm.setType(InputPasswordView.Type.CONFIRM)
        }
    }

    override fun onPasswordChanged(password: String, type: InputPasswordView.Type) {
        when(type) {
            InputPasswordView.Type.MAIN -> passwordMain = password
            InputPasswordView.Type.CONFIRM -> passwordConfirm = password
        }
        binding.run {
            // The mismatch error is cleared only when both fields show it; if only one shows it,
            // that error stays until the field is validated again.
            if (inputPassword.getError() == getString(R.string.error_passwords_mismatch) &&
                inputPasswordConfirm.getError() == getString(R.string.error_passwords_mismatch)
            ) {
                inputPassword.clearError()
                inputPasswordConfirm.clearError()
            }
        }
    }

    private fun validateAndChangePassword() = binding.run {
        // Both validations run before the array is built, unlike a short-circuit and, so both
        // fields show their errors in one tap.
        val vResults = booleanArrayOf(
            inputPassword.validate { Validator.password(passwordMain, passwordConfirm, true) },
            inputPasswordConfirm.validate { Validator.password(passwordMain, passwordConfirm, false) }
        )
        validate(*vResults) {
            // The password sent is the main field's text, not the stored passwordMain.
            viewModel.createPassword(password = inputPassword.text)
        }
    }

    private fun setupViewModel() = viewModel.apply {
        // Navigation happens on every emission; tying the observer to viewLifecycleOwner drops it
        // when the view is destroyed.
        onPasswordChanged.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.bottomNavigationFragment)
        }
    }

    private fun setDigits() = binding.run {
        // Assigning keyListener also sets the input type from the listener, so the following
        // setRawInputType restores a masked text keyboard and keeps the character filter.
        inputPassword.editText.keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_password))
        inputPassword.editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        inputPasswordConfirm.editText.keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_password))
        inputPasswordConfirm.editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    /**
     * Copies of the two fields' values, updated only through onPasswordChanged; both start empty.
     */
    var passwordMain = ""
    var passwordConfirm = ""
}
