/*
 * Lets the user type an email and send an invite for the location passed in the navigation
 * arguments. setupView wires the toolbar, the email field's edit listener and the send button,
 * then subscribes to the view model's result. Each edit re-checks the email to set whether the
 * button is enabled. A successful invite sends a broadcast, shows a confirmation dialog and
 * navigates back.
 */
package com.torberel.app.ui.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentUserInviteBinding
import com.torberel.app.domain.invite.InviteViewModel
import com.torberel.app.utils.broadcast.BroadcastAction
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.customview.EditFieldView
import com.torberel.app.widget.dialog.RequestSentDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteUserFragment : BaseFragment<FragmentUserInviteBinding>(), EditFieldView.Listener {
    val viewModel: InviteViewModel by viewModel()
    /**
     * Hands BaseFragment the same Koin-provided instance that this fragment uses directly.
     */
    override val vm: InviteViewModel
        get() = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserInviteBinding
        get() = FragmentUserInviteBinding::inflate

    private val args: InviteUserFragmentArgs by navArgs()

    override fun setupView(binder: FragmentUserInviteBinding) {
        with(binder) {
            toolbar.setup(this@InviteUserFragment)
            fieldEmail.setListener(this@InviteUserFragment)

            btnSendLink.safeClick {
                hideKeyboard()
                // args is resolved lazily by navArgs, so a missing locationId fails only on the
                // first click, not when the fragment opens. The email is read at click time.
                viewModel.inviteUser(args.locationId, binder.fieldEmail.text)
            }
        }

        subscribeObservers()
    }

    override fun onFieldEdit(value: String) {
        with(binding) {
            // The button stays enabled only while the email passes Validator.email, and this is
            // checked again on every edit.
            btnSendLink.isEnabled = validate(
                fieldEmail.validate { Validator.email(it) }
            )
        }
    }

    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle rather than
        // the fragment's.
        viewModel.onUserInvited.observe(viewLifecycleOwner) {
            sendBroadcast(BroadcastAction.UPDATE_INVITED_SCREEN)

            RequestSentDialog()
                .show(
                    fm,
                    RequestSentDialog::class.java.toString()
                )
            findNavController().navigateUp()
        }
    }
}
