/*
 * Home-screen device filters, each with a numeric id and string resource ids for a title and a
 * short label; ALL uses one string for both.
 */
package com.torberel.app.database.dictionary

import com.torberel.app.R

enum class HomeFilter(val id: Int, val title: Int, val shortLabel: Int) {
    ALL(0, R.string.filter_home_all, R.string.filter_home_all),
    ACTIVE_DEVICES(1, R.string.filter_home_active_devices, R.string.filter_only_active),
    NOT_ACTIVE_DEVICES(2, R.string.filter_home_no_active_devices, R.string.filter_only_no_active);
}
