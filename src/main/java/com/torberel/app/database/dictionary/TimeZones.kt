/*
 * Maps the UTC offsets -12 to +12, in whole hours, to enum constants whose id equals their
 * position and whose toString gives the bare offset text, such as "-3" or "+5".
 */
package com.torberel.app.database.dictionary

import com.torberel.app.utils.extensions.getTimeZone

/**
 * UTC offsets from -12 to +12
 *
 * @param id index of the offset, 0 for -12
 * */

enum class TimeZones(val id: Int, val offset: String) {
    UTC_M_12(0, "-12"),
    UTC_M_11(1, "-11"),
    UTC_M_10(2, "-10"),
    UTC_M_9(3, "-9"),
    UTC_M_8(4, "-8"),
    UTC_M_7(5, "-7"),
    UTC_M_6(6, "-6"),
    UTC_M_5(7, "-5"),
    UTC_M_4(8, "-4"),
    UTC_M_3(9, "-3"),
    UTC_M_2(10, "-2"),
    UTC_M_1(11, "-1"),
    UTC_0(12, "0"),
    UTC_1(13, "+1"),
    UTC_2(14, "+2"),
    UTC_3(15, "+3"),
    UTC_4(16, "+4"),
    UTC_5(17, "+5"),
    UTC_6(18, "+6"),
    UTC_7(19, "+7"),
    UTC_8(20, "+8"),
    UTC_9(21, "+9"),
    UTC_10(22, "+10"),
    UTC_11(23, "+11"),
    UTC_12(24, "+12");

    override fun toString(): String = offset

    companion object {
        /**
         * Compares by exact string equality with getTimeZone(), so a value written any other way,
         * such as "+05" or "5", matches nothing. Offsets are unique, so findLast and find return
         * the same constant.
         */
        fun getLocal() =
            values().findLast { it.offset == getTimeZone() } ?: UTC_0 //returns UTC-0 if not found
    }
}
