/*
 * A mutable page counter with default step and reset-to-zero helpers for implementers.
 */
package com.torberel.app.utils.paging

interface Paginator {
    var page: Int

    fun incrementPagination() {
        page++
    }

    fun decrementPagination() {
        page--
    }

    fun resetPagination() {
        page = 0
    }
}
