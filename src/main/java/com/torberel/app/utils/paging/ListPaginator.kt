/*
 * Triggers loading of further pages as a RecyclerView scrolls near its end. onScrolled reads the
 * total count and the last visible position from the layout manager. It resets paging when the
 * item count shrinks and clears the loading flag once the count grows. It calls onLoadMore with
 * the next page number when the last visible item comes within visibleThreshold of the end.
 */
package com.torberel.app.utils.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class ListPaginator : RecyclerView.OnScrollListener {

    private val startingPageIndex = 1
    private var visibleThreshold = 5
    private var currentPage = 1
    private var previousTotalItemCount = 0
    /**
     * Starts true, so the first scroll after items arrive only records the count instead of
     * requesting a page.
     */
    private var loading = true

    var layoutManager : RecyclerView.LayoutManager

    constructor(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // Scales the threshold by span count, e.g. 5 rows times 3 spans gives 15 items;
        // setVisibleThreshold later overwrites this.
        this.visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        this.layoutManager = layoutManager
        this.visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    constructor(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    /**
     * Returns the largest position in the array, or 0 when the array is empty.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager.itemCount

        // Any other manager leaves the position at 0, so loading triggers only while the total is
        // below the threshold.
        when (val layoutManager = layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
        }
        // A smaller count means the list was replaced, so paging restarts; an empty list waits for
        // new items.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // E.g. threshold 5, last visible 16, total 20: 21 > 20 requests page currentPage+1, and
        // loading stays true until the count rises.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    // Set the visibleItemThreshold
    fun setVisibleThreshold(threshold: Int) {
        visibleThreshold = threshold
    }

    // Reset the paginator state
    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    // Must override this method to load more data
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
