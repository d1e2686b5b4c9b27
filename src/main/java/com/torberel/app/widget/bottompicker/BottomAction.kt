package com.torberel.app.widget.bottompicker

import androidx.annotation.ColorRes
import com.torberel.app.R

/**
 * value is what the row shows and what listeners match on: a SensorOptions entry shows its title,
 * a string resource id or any other value goes through parseResource. A row that is not enabled
 * is shown but cannot be tapped; one that is not visible is left out of the list. sensorId is
 * carried for the listener, e.g. the sensor a delete applies to.
 */
data class BottomAction(
    val value: Any,
    @ColorRes val color: Int = R.color.colorWhite,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true,
    val sensorId: Int = -1
)
