/*
 * Shows an error message taken from the fragment arguments, with an OK button that dismisses it
 * and a title whose visibility depends on the message text.
 */
package com.torberel.app.widget.error

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogErrorBinding
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class ErrorDialog : BaseDialogFragment<DialogErrorBinding>() {

    /**
     * Read on first access; requireArguments throws if no arguments were set, and a missing key
     * yields an empty string.
     */
    private val error by lazy {
        requireArguments().getString(
            "torberel_bundle_error", ""
        )
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogErrorBinding get() {
        return DialogErrorBinding::inflate
    }

    override fun setupView(binder: DialogErrorBinding) {
        clip(binder.btnOk, binder.llBottom)

        // Passes false to showIf whenever the message contains that phrase, and true for any other
        // message, including an empty one.
        binder.tvTitle.showIf(error.contains("Your Torberel has") == false)

        // An empty message leaves the layout's own text in tvError.
        error.takeIf { it.isNotEmpty() }?.let {
            binder.tvError.text = it
        }

        binder.btnOk.safeClick {
            dismissAllowingStateLoss()
        }
    }

}
