/*
 * Runs the account settings screen: it shows the user's profile, time format and dev-mode switch,
 * and sends edits to AccountSettingsViewModel. setupView wires clicks, registers LiveData
 * observers in setupViewModel, then asks for the current time format. Choosing a time format sends
 * a locale tag, and onTimeFormatChanged triggers a fresh fetch. The avatar button makes the view
 * model emit avatarActions, which opens a bottom sheet whose choices lead to picking, taking or
 * removing a photo; picked images come back through onImagePickerResult.
 */
package com.torberel.app.ui.account.settings

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.entity.User
import com.torberel.app.databinding.FragmentAccountSettingsBinding
import com.torberel.app.domain.account.AccountSettingsViewModel
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.loadAvatar
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.pickPhoto
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.takePhoto
import com.torberel.app.widget.bottompicker.BottomAction
import com.torberel.app.widget.bottompicker.BottomPickerDialog
import com.torberel.app.widget.dialog.WheelPickerDialog
import com.zalrivel.imagepicker.imagepicker.ImagePickerCallback
import com.zalrivel.imagepicker.imagepicker.model.PickedResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment itself is passed as the listener to the wheel picker, the bottom sheet and the
 * photo picker, so their callbacks arrive in this class.
 */
class AccountSettingsFragment : BaseFragment<FragmentAccountSettingsBinding>(),
    WheelPickerDialog.Listener, ImagePickerCallback, BottomPickerDialog.Listener {

    val viewModel: AccountSettingsViewModel by viewModel()

    override val inflater: (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentAccountSettingsBinding get() {
        return FragmentAccountSettingsBinding::inflate
    }

    override fun getVM(): AccountSettingsViewModel = viewModel

    override fun setupView(binder: FragmentAccountSettingsBinding) {
        binder.toolbar.setup(this)
        // The click does not open anything itself; the bottom sheet appears when the view model
        // posts avatarActions.
        binder.btnChangePhoto.safeClick {
            viewModel.changeAvatar()
        }

        binder.sectionName.onClick {
            findNavController().navigate(R.id.accountNameFragment)
        }
        binder.sectionEmail.onClick {
            findNavController().navigate(R.id.accountEmailFragment)
        }
        binder.sectionChangePassword.onClick {
            findNavController().navigate(R.id.changePasswordFragment)
        }

        binder.sectionTimeFormat.onClick {
            val dialog = WheelPickerDialog::class.java.newInstance()
            dialog.show(parent.supportFragmentManager, WheelPickerDialog::class.java.toString())
            // Label order is part of the contract: index 0 and 1 map to "en-GB" and "en-US" in
            // onWheelItemSelected.
            dialog.setData(arrayListOf("24-hours", "AM/PM"))
            dialog.setPosition(binder.sectionTimeFormat.getPosition())
            dialog.setListener(this)
        }

        binder.sectionDevModeOnOff.onSwitchClick {
            // The switch writes straight to Preference with no view model call; setupUser reads
            // the same Preference back.
            Preference.isDevMode = binder.sectionDevModeOnOff.getSwitchState()
        }

        binder.sectionAccountDelete.onClick {
            findNavController().navigate(R.id.deleteAccountFragment)
        }

        // Observers are attached before the time format request is sent, so its reply reaches the
        // dateFormat observer.
        setupViewModel()
        viewModel.getTimeFormat()
    }

    override fun onWheelItemSelected(item: Any, position: Int) {
        // Positions other than 0 and 1 send nothing.
        when (position) {
            0 -> viewModel.sendTimeFormat("en-GB")
            1 -> viewModel.sendTimeFormat("en-US")
        }
    }

    override fun onWheelCanceled() {
    }

    override fun onPickerItemSelected(action: BottomAction, position: Int) {
        // Matches on the string resource id stored in the action; unknown actions are ignored.
        when (action.value) {
            R.string.action_photo_choose -> pickPhoto(this)
            R.string.action_photo_take -> takePhoto(this)
            R.string.action_photo_delete -> viewModel.removeAvatar()
        }
    }

    private fun setupViewModel() {
        val vm = getVM()
        vm.user.observeNonNull(viewLifecycleOwner, ::setupUser)
        vm.avatarActions.observeNonNull(viewLifecycleOwner, ::showAvatarBottomSheet)
        vm.loading.observe(viewLifecycleOwner) { binding.progress.showIf(it) }
        vm.loadingAvatar.observeNonNull(viewLifecycleOwner) {
            binding.progressAvatar.showIf(it)
            // The avatar button stays unclickable while the avatar is loading, so a second upload
            // cannot start.
            binding.btnChangePhoto.isClickable = !it
        }

        vm.dateFormat.observeNonNull(viewLifecycleOwner) {
            Log.d("GET_FORMAT", vm.dateFormat.toString())
            // Any value other than "en-GB", such as "en-US", is shown as "AM/PM".
            binding.sectionTimeFormat.setProperty(if(it == "en-GB") "24-hours" else "AM/PM")
        }

        // After a change is sent, the format is fetched again so the row shows the stored value.
        vm.onTimeFormatChanged.observeNonNull(viewLifecycleOwner) {
            viewModel.getTimeFormat()
        }
    }

    private fun setupUser(user: User) = binding.run {
        ivAvatar.loadAvatar(user.avatar)
        sectionName.setProperty(user.name)
        sectionEmail.setProperty(user.email)
        // The switch state comes from Preference, not from the User.
        sectionDevModeOnOff.setSwitchState(Preference.isDevMode)
    }

    private fun showAvatarBottomSheet(actions: List<BottomAction>): BottomPickerDialog {
        val dialog = BottomPickerDialog::class.java.newInstance()
        dialog.show(parent.supportFragmentManager, BottomPickerDialog::class.java.toString())
        dialog.setData(actions)
        dialog.setListener(this)
        return dialog
    }

    override fun onImagePickerResult(result: PickedResult) {
        // For several images only the first one is uploaded; an error shows a toast and uploads
        // nothing.
        when(result) {
            is PickedResult.Single -> viewModel.uploadAvatar(result.image.file)
            is PickedResult.Multiple -> viewModel.uploadAvatar(result.images.first().file)
            is PickedResult.Error -> showToast("Something went wrong when choosing avatar")
        }
    }
}
