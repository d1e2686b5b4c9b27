/*
 * Gives this dialog the global home navigation action by forwarding to MainDirections.globalHome;
 * the private constructor leaves only the companion function usable.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class CommandWaitAnalyticDialogDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
