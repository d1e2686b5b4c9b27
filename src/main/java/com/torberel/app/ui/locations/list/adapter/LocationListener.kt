/*
 * Callbacks from list rows: open a tapped location, or start adding one.
 */
package com.torberel.app.ui.locations.list.adapter

import com.torberel.app.database.entity.Location

interface LocationListener {
    fun openLocation(location: Location)
    fun addLocation()
}
