/*
 * Maps each hour of the day to an id, a 12-hour label, a two-digit 24-hour label and an HH:mm:ss
 * format string, plus an UNDEFINED placeholder; toString picks a label from the user's date-time
 * format preference.
 */
package com.torberel.app.database.dictionary

import com.torberel.app.utils.Preference

enum class RangeHour(val id: Int, val label: String, val labelGB: String, val format: String) {
    UNDEFINED(-1, "Time", "en-GB", "undefined"),
    AM_0(0, "0 AM", "00", "00:00:00"),
    AM_1(1, "1 AM", "01", "01:00:00"),
    AM_2(2, "2 AM", "02", "02:00:00"),
    AM_3(3, "3 AM", "03", "03:00:00"),
    AM_4(4, "4 AM", "04", "04:00:00"),
    AM_5(5, "5 AM", "05", "05:00:00"),
    AM_6(6, "6 AM", "06", "06:00:00"),
    AM_7(7, "7 AM", "07", "07:00:00"),
    AM_8(8, "8 AM", "08", "08:00:00"),
    AM_9(9, "9 AM", "09", "09:00:00"),
    AM_10(10, "10 AM", "10", "10:00:00"),
    AM_11(11, "11 AM", "11", "11:00:00"),
    AM_12(12, "12 PM", "12", "12:00:00"),
    PM_1(13, "1 PM", "13", "13:00:00"),
    PM_2(14, "2 PM", "14", "14:00:00"),
    PM_3(15, "3 PM", "15", "15:00:00"),
    PM_4(16, "4 PM", "16", "16:00:00"),
    PM_5(17, "5 PM", "17", "17:00:00"),
    PM_6(18, "6 PM", "18", "18:00:00"),
    PM_7(19, "7 PM", "19", "19:00:00"),
    PM_8(20, "8 PM", "20", "20:00:00"),
    PM_9(21, "9 PM", "21", "21:00:00"),
    PM_10(22, "10 PM", "22", "22:00:00"),
    PM_11(23, "11 PM", "23", "23:00:00");

    companion object {
        /**
         * Unknown formats fall back to AM_1: byFormat("01:30:00") gives AM_1, while "undefined"
         * gives UNDEFINED.
         */
        fun byFormat(format: String) =
            values().findLast { it.format == format } ?: AM_1

        fun toRangeHour(format: String): RangeHour = byFormat(format)

        /**
         * Excludes UNDEFINED, so pickers offer only the 24 real hours, AM_0 through PM_11.
         */
        val pickerValues get() = values()
            .filterNot { it == UNDEFINED }
    }

    /**
     * Only "en-US" shows label, such as "1 PM"; any other value shows labelGB, such as "13".
     */
    override fun toString() =
        when (Preference.userDateTimeFormat) {
            "en-US" -> label
            else -> labelGB
        }
}
