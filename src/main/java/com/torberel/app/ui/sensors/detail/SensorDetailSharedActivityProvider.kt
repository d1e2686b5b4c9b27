/*
 * Supplies the fragment's host activity, throwing an IllegalStateException if the fragment is not
 * attached to one.
 */
package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SensorDetailSharedActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
