/*
 * Shows the user's profile screen: name, email and avatar, plus menu rows that open the account
 * settings, notifications, sensor locations, help and about destinations. setupView wires the row
 * clicks and back handling, subscribes to ProfileViewModel's LiveData, and only then asks it to
 * load the profile. The loading state is copied into a NavigationHomeViewModel shared with the
 * host activity. Logout goes through a confirmation dialog, then the view model, then the login
 * destination.
 */
package com.torberel.app.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.database.entity.User
import com.torberel.app.databinding.FragmentProfileBinding
import com.torberel.app.domain.account.ProfileViewModel
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import com.torberel.app.ui.main.MainListener
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.loadAvatar
import com.torberel.app.utils.extensions.logoutDialog
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {
    private var mainListener: MainListener? = null
    val viewModel by viewModel<ProfileViewModel>()
    /**
     * Scoped to the host activity, so other screens using the same view model see this screen's
     * loading flag.
     */
    private val navHomeViewModel by sharedViewModel<NavigationHomeViewModel>()
    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding
        get() = FragmentProfileBinding::inflate
    /**
     * The base class reaches the view model through this property; both calls below go through it.
     */
    override val vm: ProfileViewModel?
        get() = viewModel

    override fun setupView(binder: FragmentProfileBinding) {
        with(binder) {
            sectionAccountSettings.onClick {
                findNavController().navigate(R.id.accountSettingsFragment)
            }
            sectionNotifications.onClick {
                findNavController().navigate(R.id.notificationFragmentSettings)
            }
            sectionSensors.onClick {
                findNavController().navigate(R.id.locationsListFragment)
            }
            sectionHelp.onClick {
                findNavController().navigate(R.id.helpFragment)
            }
            sectionAbout.onClick {
                findNavController().navigate(R.id.appAboutFragment)
            }
            sectionLogout.onClick {
                (parent as FragmentActivity).logoutDialog {
                    // Runs only after the user confirms the dialog; navigation then uses the
                    // activity's main nav host, not this fragment's own controller.
                    viewModel.logout()

                    (activity)?.findNavController(R.id.navHostFragmentMain)
                        ?.navigate(R.id.loginFragment)
                }
            }
        }

        // Back press closes the host activity
        onBackPressed(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val callback = this
                object : OnBackPressedEnabled {
                    override fun isEnabled(enabled: Boolean) {
                        callback.isEnabled = enabled
                    }
                }
                parent.finish()
            }
        })

        // Observers are attached before the load request so its results update the views.
        setupViewModel()
        vm?.getUserProfile()
    }

    private fun setupViewModel() = vm?.apply {
        user.observeNonNull(viewLifecycleOwner) {
            setupUser(it)
        }

        loading.observeNonNull(viewLifecycleOwner) {
            // The shared flag is set with postValue, and the local spinner is shown or hidden from
            // the same value.
            navHomeViewModel.loading.postValue(it)
            binding.progress.showIf(it)
        }

        onLogout.observeNonNull(viewLifecycleOwner) {
            // Does nothing while mainListener is null.
            mainListener?.userWasLogOut(it)
        }
    }

    fun setupUser(user: User) {
        with(binding) {
            tvUserName.text = user.name
            tvUserEmail.text = user.email
            ivAvatar.loadAvatar(user.avatar)

            // Stored in Preference, so code that reads it there uses the user's date-time format.
            Preference.userDateTimeFormat = user.dateTimeFormat
        }
    }
}
