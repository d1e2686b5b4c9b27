/*
 * Adapts a fixed loading flag and a no-argument callback to PaginationListener. The manager must
 * be a LinearLayoutManager, or construction throws ClassCastException.
 */
package com.torberel.app.utils.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearPaginationListener(
    private val loading: Boolean,
    manager: RecyclerView.LayoutManager,
    private val onLoadMore: () -> Unit
) : PaginationListener(manager as LinearLayoutManager) {

    override fun isLoading() = loading

    override fun loadMoreItems() {
        onLoadMore()
    }
}
