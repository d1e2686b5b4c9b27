package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the host activity as the owner of the shared view model.
 */
class SensorDetailActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
