/*
 * Shows the about screen with a toolbar, a tappable link and the installed app version. It uses no
 * view model, so everything is filled in once during view setup.
 */
package com.torberel.app.ui.profile.about

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentAppAboutBinding

class AppAboutFragment: BaseFragment<FragmentAppAboutBinding>() {

    companion object {
        /**
         * Zero asks for no extra data, since only versionName is read from the returned package
         * info.
         */
        private const val FLAGS = 0
    }

    override val inflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentAppAboutBinding
        = FragmentAppAboutBinding::inflate

    override fun getVM(): BaseViewModel? {
       return null
    }

    override fun setupView(binder: FragmentAppAboutBinding) = with(binder) {
        toolbar.setup(this@AppAboutFragment)

        // Without this movement method, link spans in the text would render but not respond to
        // taps.
        tvUrl.movementMethod = LinkMovementMethod.getInstance()
        // The version name is passed as the format argument of the app_about_version string
        // resource.
        tvAppVersion.text = getString(R.string.app_about_version, requireContext().packageManager
            .getPackageInfo(requireContext().packageName, FLAGS).versionName)
    }

}
