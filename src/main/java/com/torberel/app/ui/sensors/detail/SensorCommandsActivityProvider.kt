package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the host activity as the owner of the shared view model.
 */
class SensorCommandsActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException if called while the fragment has no attached activity.
        return fragment.requireActivity()
    }
}
