/*
 * Callbacks from limit rows to their host for picking, validity changes, adding and deleting
 * limits.
 */
package com.torberel.app.ui.sensors.change_power_limit.event

import com.torberel.app.ui.sensors.change_power_limit.model.LimitModel

interface LimitListener {

    fun showLimitPicker(limit: LimitModel)

    fun onLimitChanged(isValid: Boolean)

    fun addNewLimit()

    fun deleteLimit(itemPosition: Int, limit: LimitModel)
}
