/*
 * Test screen for WiFi tethering. It asks its parent for WiFi permissions, lets the user open the
 * system prompt through the view model, and shows every network value the view model publishes as
 * a toast. The current network is fetched again on each resume.
 */
package com.torberel.app.ui.wifi

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentTestWifiBinding
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.wifi.WiFiListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestWifiFragment : BaseFragment<FragmentTestWifiBinding>(), WiFiListener {

    /**
     * Resolved through Koin and scoped to this fragment; getVM hands this same instance to the
     * base class.
     */
    val viewModel: WiFiTetheringViewModel by viewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTestWifiBinding =
        FragmentTestWifiBinding::inflate

    override fun getVM(): BaseViewModel? = viewModel

    override fun setupView(binder: FragmentTestWifiBinding): Unit = with(binder) {
        parent.requestWifiPermissions()
        connect.safeClick {
            viewModel?.systemPrompt()
        }
        // Observed with the fragment's view lifecycle as owner, so the toast shows only while the
        // view is at least started.
        viewModel?.currentNetwork?.observe(viewLifecycleOwner) { isConnected ->
            showToast("isConnected - $isConnected")
        }
    }

    /**
     * Runs on every resume, so a fresh network value arrives each time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.checkCurrentNetwork()
    }

    override fun onConnected() {
        Log.d(TAG, "WiFi CONNECTED !")
    }
}
