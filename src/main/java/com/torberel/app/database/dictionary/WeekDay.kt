package com.torberel.app.database.dictionary

import java.util.Locale

/**
 * A dictionary of days of the week
 *
 * @param id numeric value of the day, -1 for UNDEFINED
 * */
enum class WeekDay(val id: Int) {
    SUNDAY(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    UNDEFINED(-1);

    /**
     * Capitalises only the first letter, e.g. "MONDAY" becomes "Monday".
     */
    override fun toString(): String =
        name[0].uppercaseChar() + name.substring(1, name.length).lowercase(Locale.getDefault())

    companion object {
        // Leaves out UNDEFINED and starts the week on Sunday.
        val pickerValues: List<WeekDay> get() = values().filter { it != UNDEFINED }
    }
}
