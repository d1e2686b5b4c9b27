/*
 * Tracks the current page as a multiplier and derives the request offset as PAGINATION_LIMIT times
 * it. For example, with a limit of 20, two increments give an offset of 40, and a reset goes back
 * to 0.
 */
package com.torberel.app.base

import android.util.Log
import com.torberel.app.utils.Constants.HTTP.PAGINATION_LIMIT
import com.torberel.app.utils.extensions.TAG

abstract class BasePaginationViewModel : BaseViewModel() {

    private var multiplier = 0

    val offset: Int
        get() {
            val limit = PAGINATION_LIMIT
            Log.d(TAG, "Paging offset = ${limit * multiplier}")
            return limit * multiplier
        }

    fun resetPagination() {
        Log.d(TAG, "Paging Reset !")
        multiplier = 0
    }

    fun incrementPagination() {
        multiplier++
        Log.d(TAG, "Paging [$multiplier] page = $offset")
    }

    fun decrementPagination() {
        multiplier--
        Log.d(TAG, "Paging [$multiplier] page = $offset")
    }
}
