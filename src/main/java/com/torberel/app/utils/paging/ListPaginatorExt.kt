/*
 * Extensions that attach scroll-driven pagination listeners to a RecyclerView, using its current
 * layout manager.
 */
package com.torberel.app.utils.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns null and attaches nothing when no layout manager is set yet.
 */
fun RecyclerView.paginate(visibleThreshold: Int = 5, onLoadMore: () -> Unit) =
    layoutManager?.let {
        paginate(it, onLoadMore, visibleThreshold)
    }

fun RecyclerView.paginate(onLoadMore: () -> Unit) =
    layoutManager?.let {
        paginate(it, onLoadMore)
    }

fun RecyclerView.paginate(lm: RecyclerView.LayoutManager, onLoadMore: () -> Unit, visibleThreshold: Int = 5) {
    addOnScrollListener(object : ListPaginator(lm) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            onLoadMore()
        }
    }.apply {
        // Replaces the span-scaled threshold that the grid constructors compute.
        setVisibleThreshold(visibleThreshold)
    })
}

fun RecyclerView.pagination(
    isLoading: Boolean,
    onLoadMore: () -> Unit
) =
    layoutManager?.let {
        (it as? LinearLayoutManager)?.run {
            addOnScrollListener(LinearPaginationListener(isLoading, it, onLoadMore))
        }
    }
