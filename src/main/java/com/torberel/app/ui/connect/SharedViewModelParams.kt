/*
 * Holds sensor setup choices (name, Wi-Fi name, MAC address, phase and voltage) in memory, written
 * through setters and read back through getters. The strings start empty and the numbers start at
 * zero until they are set.
 */
package com.torberel.app.ui.connect

import com.torberel.app.base.BaseViewModel

class SharedViewModelParams : BaseViewModel() {
    var sensorName: String = ""
    var wifi: String = ""
    var mac: String = ""
    /**
     * Phase and voltage are plain ints with no range check, so any value passed in is kept as it
     * is.
     */
    var selectedPhase: Int = 0
    var selectedVoltage: Int = 0

    fun setName(name: String) {
        sensorName = name
    }

    fun setMacAddress(macAddress: String) {
        mac = macAddress
    }

    fun setWifiName(wifiName: String) {
        wifi = wifiName
    }

    fun setPhase(phase: Int) {
        selectedPhase = phase
    }

    fun setVoltage(voltage: Int) {
        selectedVoltage = voltage
    }

    fun getName(): String {
        return sensorName
    }

    fun getMacAddress(): String {
        return mac
    }

    fun getWiFi(): String {
        return wifi
    }

    fun getPhase(): Int {
        return selectedPhase
    }

    fun getVoltage(): Int {
        return selectedVoltage
    }
}
