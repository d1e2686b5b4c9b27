/*
 * Declares one logout callback, which MainActivity implements as a no-op.
 */
package com.torberel.app.ui.main

interface MainListener {
    fun userWasLogOut(event: Unit)
}
