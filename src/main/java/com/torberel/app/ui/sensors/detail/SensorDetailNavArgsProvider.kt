/*
 * Returns the fragment's arguments bundle, throwing an IllegalStateException that names the
 * fragment when none were set.
 */
package com.torberel.app.ui.sensors.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class SensorDetailNavArgsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment ${fragment} has null arguments")
}
