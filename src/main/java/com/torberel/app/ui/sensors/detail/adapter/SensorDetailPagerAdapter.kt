/*
 * Keeps an ordered list of titled fragments for a view pager. add appends and notifies, while
 * clear empties the list without notifying. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
 * visible page reach RESUMED, and the other pages stay at STARTED.
 */
package com.torberel.app.ui.sensors.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torberel.app.base.BaseFragment

class SensorDetailPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val data = mutableListOf<Pair<BaseFragment<*>, String>>()

    override fun getCount() = data.size

    /**
     * Returns the stored instance rather than creating a new fragment on each call.
     */
    override fun getItem(position: Int): Fragment = data[position].first

    override fun getPageTitle(position: Int) = data[position].second

    fun add(fragment: BaseFragment<*>, title: String = "") {
        data.add(Pair(fragment, title))
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
    }
}
