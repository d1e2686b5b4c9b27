/*
 * Exposes the only navigation action from the instruction dialog: the shared global home
 * destination.
 */
package com.torberel.app.ui.connect

import androidx.navigation.NavDirections

import com.torberel.app.MainDirections

class DialogUserInstructionDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
