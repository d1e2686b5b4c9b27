/*
 * One setup list row, which defaults to count -1 and wire text "Cable".
 */
package com.torberel.app.ui.connect.device.model

data class ConnectDeviceSetupModel(val count: Int = -1, val wire: String = "Cable")
