/*
 * Callback interface that lets another component ask its implementer to save pending changes.
 */
package com.torberel.app.ui.price_per_kwh.event

interface PricePerKwhCallback {
    fun saveChanges()
}
