/*
 * Lets the user edit their account name and submit it through the shared account settings view
 * model. Setup turns off the toolbar action, re-checks the field against the stored name on every
 * edit, and limits which characters can be typed. Loaded user data fills the field and sets
 * previousName, the loading state shows or hides the progress view, and an onFieldChanged event
 * navigates back. The toolbar action sends the field text to updateName.
 */
package com.torberel.app.ui.account.name

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentAccountNameBinding
import com.torberel.app.domain.account.AccountSettingsViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.customview.ProgressView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountNameFragment : BaseFragment<FragmentAccountNameBinding>() {

    val viewModel: AccountSettingsViewModel by viewModel()

    // Name currently stored for the user; the new name must differ from it.
    private var previousName: String = ""

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountNameBinding =
        FragmentAccountNameBinding::inflate

    override fun getVM() = viewModel

    override fun setupView(binder: FragmentAccountNameBinding) {
        changeActionButtonState(false)
        // The toolbar action calls proceedValidation, so a name can only be submitted while the
        // action is active.
        binder.toolbar.setup(this) { proceedValidation() }
        binder.fieldName.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each edit turns the action on only when the trimmed text passes
                // Validator.nameNew against previousName.
                changeActionButtonState(validate(binder.fieldName.validate {
                    Validator.nameNew(
                        previousName,
                        binding.fieldName.text.trim()
                    )
                }))
            }
        })
        setupViewModel()
        setDigits()
    }

    private fun setupViewModel() = getVM()?.apply {
        loading.observe(viewLifecycleOwner) { binding.progress.showIf(it) }
        user.observe(viewLifecycleOwner) {
            binding.fieldName.text = it.name
            previousName = it.name
            // Setting the field text fires the watcher before previousName is updated, so the
            // action is forced off here, since the field now matches the stored name.
            changeActionButtonState(false)
        }
        onFieldChanged.observeNonNull(viewLifecycleOwner) { parent.onBackPressed() }
    }

    private fun changeActionButtonState(isActive: Boolean) {
        binding.toolbar.isActionActive = isActive
    }

    private fun setDigits() = with(binding) {
        fieldName.editText.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_name))
        // DigitsKeyListener reports a numeric input type, so this restores a text keyboard and
        // keeps the character filter.
        fieldName.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun proceedValidation() {
        viewModel.updateName(binding.fieldName.text)
    }
}
