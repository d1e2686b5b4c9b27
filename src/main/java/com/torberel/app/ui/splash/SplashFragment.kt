/*
 * Shows the startup screen and routes the user once the view model reports whether the token is
 * valid. A true result navigates to the bottom navigation destination, and a false result
 * navigates to the login destination.
 */
package com.torberel.app.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentSplashBinding
import com.torberel.app.domain.splash.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment<FragmentSplashBinding>() {

    override val inflater: (inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) -> FragmentSplashBinding
        get() = FragmentSplashBinding::inflate
    val viewModel: SplashViewModel by viewModel()
    override val vm: SplashViewModel
        get() = viewModel

    /**
     * The binding is not used here; setup only wires the view model.
     */
    override fun setupView(binder: FragmentSplashBinding) {
        setupViewModel()
    }

    /**
     * Registers the observer first, then starts the token check and the Firebase token request.
     * The observer's owner is the fragment itself, not its view lifecycle.
     */
    private fun setupViewModel() = viewModel.apply {
        onTokenValidation.observe(this@SplashFragment) {
            check(it)
        }
        tokenCheck()
        getFirebaseToken()
    }

    private fun check(isAuthenticated: Boolean){
        if (isAuthenticated){
            // Navigates by destination id, not through an action.
            findNavController().navigate(R.id.bottomNavigationFragment)
        }else{
            findNavController().navigate(R.id.loginFragment)
        }
    }

}
