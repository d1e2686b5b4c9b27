/*
 * Exposes the global home action for this dialog by delegating to MainDirections.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class CompleteRecalibrationDialogDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
