/*
 * Shows an error message from the fragment arguments with Cancel and Retry buttons; Retry runs the
 * caller's onRetry callback and then dismisses.
 */
package com.torberel.app.widget.error

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogErrorRetryBinding
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.safeClick

class ErrorRetryDialog : BaseDialogFragment<DialogErrorRetryBinding>() {

    private val error by lazy {
        requireArguments().getString(
            "torberel_bundle_error", ""
        )
    }

    /**
     * A plain property, not stored in arguments, so it must be assigned on this instance before
     * Retry is tapped; the default does nothing.
     */
    var onRetry: () -> Unit = {}

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogErrorRetryBinding get() {
        return DialogErrorRetryBinding::inflate
    }

    override fun setupView(binder: DialogErrorRetryBinding) {
        clip(binder.btnCancel, binder.btnRetry, binder.llBottom)

        // With an empty message the layout's own text stays in tvError.
        error.takeIf { it.isNotEmpty() }?.let {
            binder.tvError.text = it
        }

        binder.btnCancel.safeClick {
            dismissAllowingStateLoss()
        }

        binder.btnRetry.safeClick {
            // Runs before dismissal, so the callback executes while the dialog is still showing.
            onRetry.invoke()
            dismissAllowingStateLoss()
        }
    }

}
