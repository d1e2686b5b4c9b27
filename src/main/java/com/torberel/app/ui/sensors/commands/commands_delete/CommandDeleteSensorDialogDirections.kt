package com.torberel.app.ui.sensors.commands.commands_delete

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

/**
 * Only navigation from this dialog is the global home action, which is delegated to
 * MainDirections.
 */
class CommandDeleteSensorDialogDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
