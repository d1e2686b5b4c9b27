/*
 * Defers requireActivity to call time; the fragment must then be attached, or the call throws.
 */
package com.torberel.app.ui.sensors.detail.charter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal fun sensorActivityProvider(fragment: Fragment): () -> FragmentActivity {
    return fragment::requireActivity
}
