package com.torberel.app.utils.wifi

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.provider.Settings
import com.torberel.app.network.communicator.sensor.SensorConfig

/**
 * Joins the access point the sensor opens, whose SSID is the sensor's MAC (SensorConfig.mac), as
 * an open network. While it is up the process is bound to it, so the sockets to 192.168.4.1 go
 * through it and not through mobile data.
 */
class WifiTethering(
    private val app: Application,
    private val listener: WiFiListener
) {

    private val wifiManager =
        app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivityManager =
        app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var callback: ConnectivityManager.NetworkCallback? = null

    /**
     * SSID of the Wi-Fi network the phone is on, without quotes ("<unknown ssid>" without the
     * location permission).
     */
    @Suppress("DEPRECATION")
    val currentNetwork: String
        get() = wifiManager.connectionInfo?.ssid.orEmpty().removeSurrounding("\"")

    /**
     * From API 29 the system shows its own dialog to join the sensor's network; below, the network
     * is added and enabled through WifiManager. With no SSID known yet the system Wi-Fi panel is
     * opened, for the user to pick the network.
     */
    fun systemPrompt() {
        val ssid = SensorConfig.mac
        if (ssid.isEmpty()) {
            openWifiPanel()
            return
        }
        release()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(ssid).build())
        } else {
            enableNetwork(ssid)
        }
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectivityManager.bindProcessToNetwork(network)
                listener.onConnected()
            }

            override fun onLost(network: Network) {
                connectivityManager.bindProcessToNetwork(null)
            }
        }
        callback = networkCallback
        connectivityManager.requestNetwork(request.build(), networkCallback)
    }

    /**
     * Drops the network request and the process binding.
     */
    fun onDestroy() {
        release()
    }

    private fun release() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
        connectivityManager.bindProcessToNetwork(null)
    }

    @Suppress("DEPRECATION")
    private fun enableNetwork(ssid: String) {
        val config = WifiConfiguration().apply {
            SSID = "\"$ssid\""
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        val id = wifiManager.addNetwork(config)
        if (id != -1) wifiManager.enableNetwork(id, true)
    }

    private fun openWifiPanel() {
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Settings.Panel.ACTION_WIFI
        } else {
            Settings.ACTION_WIFI_SETTINGS
        }
        app.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
