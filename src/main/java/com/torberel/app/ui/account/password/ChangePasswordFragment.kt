/*
 * Screen for changing the account password. Each of three fields keeps a cached copy of its text,
 * validates that text as it is typed, and then enables the toolbar action only when all three
 * values together pass the full password check. Pressing the action sends the new and old
 * passwords to the view model. The view model's loading state toggles the progress view, and a
 * success event shows a toast and goes back.
 */
package com.torberel.app.ui.account.password

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentChangePasswordBinding
import com.torberel.app.domain.account.ChangePasswordViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment :
        BaseFragment<FragmentChangePasswordBinding>() {

    /**
     * These are cached copies of the field texts. Every listener checks all three together, so
     * each one must store its own value before it runs the check.
     */
    private var passwordOld = ""
    private var passwordNew = ""
    private var passwordConfirm = ""

    val viewModel by viewModel<ChangePasswordViewModel>()

    override val vm: ChangePasswordViewModel?
        get() = viewModel

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangePasswordBinding
        get() = FragmentChangePasswordBinding::inflate

    override fun setupView(binder: FragmentChangePasswordBinding) {
        binder.run {
            toolbar.run {
                setup(this@ChangePasswordFragment) { proceedValidation() }
                // The action stays disabled until the first edit makes all three values pass the
                // check.
                isActionActive = false
            }

            fieldPasswordOld.editText.doAfterTextChanged {
                passwordOld = fieldPasswordOld.text
                fieldPasswordOld.validate { Validator.passwordRealTime(it) }
                // This uses the copy stored just above. If that line ran after this one, the check
                // would see the previous text of this field.
                changeActionButtonState(Validator.password(passwordOld, passwordNew, passwordConfirm).isValid)
            }

            fieldPasswordNew.editText.doAfterTextChanged {
                passwordNew = fieldPasswordNew.text
                fieldPasswordNew.validate { Validator.passwordRealTime(it) }
                changeActionButtonState(Validator.password(passwordOld, passwordNew, passwordConfirm).isValid)
            }

            fieldPasswordConfirm.editText.doAfterTextChanged {
                passwordConfirm = fieldPasswordConfirm.text
                fieldPasswordConfirm.validate { Validator.passwordRealTime(it) }
                changeActionButtonState(Validator.password(passwordOld, passwordNew, passwordConfirm).isValid)
            }
        }

        setDigits()
        setupViewModel()
    }

    private fun proceedValidation() = binding.run {
        // The new password goes first and the old one second. The confirmation is not sent; it
        // only gates the button state.
        viewModel.changePassword(fieldPasswordNew.text, fieldPasswordOld.text)
    }

    private fun setupViewModel() = vm?.apply {
        loading.observeNonNull(
                viewLifecycleOwner,
                binding.progress::showIf)

        onPasswordChanged.observeNonNull(viewLifecycleOwner) {
            showToast(R.string.hint_password_change_success)
            // After a successful change, the screen closes.
            parent.onBackPressed()
        }
    }

    fun changeActionButtonState(isValid: Boolean) {
        Log.d("TextChanged", "is valid to save = $isValid")
        binding.toolbar.isActionActive = isValid
    }

    /**
     * The key listener limits input to the characters in the digits_password resource. Calling
     * setRawInputType afterwards sets the password masking without replacing that listener.
     */
    private fun setDigits() {
        binding.run {
            fieldPasswordOld.editText.keyListener =
                    DigitsKeyListener.getInstance(getString(R.string.digits_password))
            fieldPasswordOld.editText.setRawInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

            fieldPasswordNew.editText.keyListener =
                    DigitsKeyListener.getInstance(getString(R.string.digits_password))
            fieldPasswordNew.editText.setRawInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

            fieldPasswordConfirm.editText.keyListener =
                    DigitsKeyListener.getInstance(getString(R.string.digits_password))
            fieldPasswordConfirm.editText.setRawInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
    }
}
