/*
 * Single-method callback that reports the list position and rate interval to delete.
 */
package com.torberel.app.ui.price_per_kwh.event

import com.torberel.app.database.entity.RateInterval

fun interface DeletePricePerKwListener {
    fun deleteItemByClick(itemPosition: Int, interval: RateInterval)
}
