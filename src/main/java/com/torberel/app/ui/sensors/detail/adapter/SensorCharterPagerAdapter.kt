/*
 * Keeps an ordered list of chart fragments with titles for a view pager. Callers can append pages,
 * reload every chart in insertion order, or empty the list.
 */
package com.torberel.app.ui.sensors.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torberel.app.base.BaseCharterFragment

class SensorCharterPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    private val data = mutableListOf<Pair<BaseCharterFragment<*>, String>>()

    override fun getCount() = data.size

    override fun getItem(position: Int): Fragment = data[position].first

    override fun getPageTitle(position: Int) = data[position].second

    fun add(fragment: BaseCharterFragment<*>, title: String = "") {
        data.add(Pair(fragment, title))
        // Tells the pager its count and pages have changed.
        notifyDataSetChanged()
    }

    fun reload() {
        data.forEach { it.first.reload() }
    }

    fun clear() {
        // Unlike add, this does not call notifyDataSetChanged, so the pager sees the empty list
        // only after a later notify.
        data.clear()
    }
}
