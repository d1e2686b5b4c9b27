/*
 * Holds the broadcast action strings, each exposed through value, for the app's screen-update
 * broadcasts.
 */
package com.torberel.app.utils.broadcast

enum class BroadcastAction(val value: String) {
    UPDATE_HOME_SENSORS("com.torberel.android.updatehomesensors"),
    UPDATE_INVITED_SCREEN("com.torberel.android.updateinvited"),
    UPDATE_NOTIFICATION_SETTINGS_SCREEN("com.torberel.android.updatenotificationsettingsscreen"),
    UPDATE_PAIRING_FIRST_SCREEN("com.torberel.android.updatepairingfirstscreen")
}
