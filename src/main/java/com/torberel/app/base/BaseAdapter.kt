/*
 * Base RecyclerView adapter that keeps its items in its own list. Every change edits or replaces
 * that list and then calls notifyDataSetChanged, so all rows are rebound, not just the changed
 * ones. Holders are bound from getItem and unbound when recycled.
 */
package com.torberel.app.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : BaseViewHolder<T>, T> : RecyclerView.Adapter<VH>() {

    protected var data: ArrayList<T> = arrayListOf()

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: VH) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    fun getItem(position: Int) = data[position]

    /**
     * Returns -1 when the item is not in the list.
     */
    fun getItemPosition(item: T) = data.indexOf(item)

    open fun updateList(list: List<T>) {
        data.apply {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addToStart(item: T) {
        data.add(0, item)
        notifyDataSetChanged()
    }

    fun addAll(list: List<T>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun add(item: T) {
        data.add(item)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun isEmpty() = data.isEmpty()
}
