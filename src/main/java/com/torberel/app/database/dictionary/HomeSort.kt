/*
 * The two consumption sort orders, each with an id and string resources for a title and a short
 * label.
 */
package com.torberel.app.database.dictionary

import com.torberel.app.R

enum class HomeSort(val id: Int, val title: Int, val shortLabel: Int) {
    HIGHEST(0, R.string.filter_home_consumption_highest, R.string.filter_highest),
    LOWEST(1, R.string.filter_home_consumption_lowest, R.string.filter_lowest);
}
