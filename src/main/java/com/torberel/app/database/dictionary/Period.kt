/*
 * Chart periods with a title string resource, an index and a key; bindTabs builds tabs from them
 * and getSelected maps a tab back by its text.
 */
package com.torberel.app.database.dictionary

import android.content.Context
import com.torberel.app.R
import com.torberel.app.utils.extensions.parseResource
import com.google.android.material.tabs.TabLayout

enum class Period(val title: Int, val index: Int, val key: String) {
    ANALYTIC(R.string.analytic_mode, 4, "analytic mode"),
    HOUR(R.string.hour, 3, "hour"),
    DAY(R.string.day, 0, "day"),
    MONTH(R.string.month, 1, "month"),
    YEAR(R.string.year, 5, "year");

    companion object {
        /**
         * Adds tabs in declaration order without YEAR: ANALYTIC, HOUR, DAY, MONTH.
         */
        fun bindTabs(tabs: TabLayout) {
            values()
                .filterNot { it.equals(YEAR) }
                .map { tabs.newTab().apply { text = tabs.context.parseResource(it.title) } }
                .forEach { tabs.addTab(it) }
        }

        /**
         * Returns HOUR when the tab text matches no title.
         */
        fun getSelected(context: Context, tab: TabLayout.Tab) =
            values()
                .find { tab.text.equals(context.parseResource(it.title)) }
                ?: HOUR

        fun byKey(key: String) =
            values().findLast { it.key == key } ?: HOUR

        /**
         * Indices skip 2, so byInt(2) gives HOUR, as does any value other than 0, 1, 3, 4 or 5.
         */
        fun byInt(index: Int) =
            values().findLast { it.index == index } ?: HOUR
    }

    override fun toString() = key
}
