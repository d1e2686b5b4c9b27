/*
 * Defines the fixed hour, minute and duration choices offered by the sensor schedule pickers, each
 * with an id, a display title and a minute value, and, for the duration entries only, a nonzero
 * fullPeriod. The companion keeps three shared lists. timeList is filled when the class loads, but
 * hourList and minuteList stay empty until initHourList and initMinuteList run, so their getters
 * and title functions return nothing before that. The title functions map a list to its display
 * strings in order, and getFullPeriodByValue looks up a duration by its minute value.
 */
package com.torberel.app.ui.sensors.schedule

/**
 * value counts minutes: HOUR_2 holds 120 and TIME_1_HOUR_30_MIN holds 90. fullPeriod defaults to
 * 0.0, which is what every HOUR_ and MINUTE_ entry carries.
 */
enum class TimePickerItem(val id: Int, val title: String, val value: Int, val fullPeriod: Double = 0.0) {
    HOUR_0(0, "0", 0),
    HOUR_1(1, "1", 60),
    HOUR_2(2, "2", 120),
    HOUR_3(3, "3", 180),
    HOUR_4(4, "4", 240),
    HOUR_5(5, "5", 300),
    HOUR_6(6, "6", 360),
    HOUR_7(7, "7", 420),
    HOUR_8(8, "8", 480),
    /**
     * Minute ids start at 10 and duration ids at 12, so the ids stay distinct across all three
     * groups.
     */
    MINUTE_00(10, "00", 0),
    MINUTE_30(11, "30", 30),
    TIME_5_MIN(12, "5 min", 5, 37953.3314592),
    TIME_10_MIN(13, "10 min", 10, 65629.5576048),
    TIME_15_MIN(14, "15 min", 15, 86705.202312),
    TIME_20_MIN(15, "20 min", 20, 103289.977051),
    TIME_25_MIN(16, "25 min", 25, 116681.071738),
    TIME_30_MIN(17, "30 min", 30, 127719.96215),
    TIME_1_HOUR(18, "1 hour", 60, 167286.245328),
    TIME_1_HOUR_30_MIN(19, "1 hour 30 min", 90, 186549.977),
    TIME_2_HOUR(20, "2 hours", 120, 197947.214064),
    TIME_2_HOUR_30_MIN(21, "2 hours 30 min", 150, 205479.4521),
    TIME_3_HOUR(22, "3 hours", 180, 210827.693088),
    TIME_3_HOUR_30_MIN(23, "3 hours 30 min", 210, 214821.5504),
    TIME_4_HOUR(24, "4 hours", 240, 217917.675504),
    TIME_4_HOUR_30_MIN(25, "4 hours 30 min", 270, 220388.1734),
    TIME_5_HOUR(26, "5 hours", 300, 222405.271776),
    TIME_5_HOUR_30_MIN(27, "5 hours 30 min", 330, 224083.2956),
    TIME_6_HOUR(28, "6 hours", 360, 225501.11352),
    TIME_6_HOUR_30_MIN(29, "6 hours 30 min", 390, 226714.8947),
    TIME_7_HOUR(30, "7 hours", 420, 227765.72664),
    TIME_7_HOUR_30_MIN(31, "7 hours 30 min", 450, 228684.3591),
    TIME_8_HOUR(32, "8 hours", 480, 229494.262608);

    companion object {
        /**
         * The getter hands out this same list, so any caller holding it also sees later additions.
         */
        val hourList: ArrayList<TimePickerItem> = ArrayList()
        val minuteList: ArrayList<TimePickerItem> = ArrayList()
        val timeList = arrayListOf(
            TIME_5_MIN, TIME_10_MIN, TIME_15_MIN, TIME_20_MIN,
            TIME_25_MIN, TIME_30_MIN, TIME_1_HOUR, TIME_1_HOUR_30_MIN,
            TIME_2_HOUR, TIME_2_HOUR_30_MIN, TIME_3_HOUR, TIME_3_HOUR_30_MIN,
            TIME_4_HOUR, TIME_4_HOUR_30_MIN, TIME_5_HOUR, TIME_5_HOUR_30_MIN,
            TIME_6_HOUR, TIME_6_HOUR_30_MIN, TIME_7_HOUR, TIME_7_HOUR_30_MIN,
            TIME_8_HOUR
        )

        fun getHourItemList(): ArrayList<TimePickerItem> {
            return hourList
        }

        /**
         * Appends without clearing, so each further call adds the nine hours again and hourTitles
         * then repeats them.
         */
        fun initHourList() {
            hourList.add(HOUR_0)
            hourList.add(HOUR_1)
            hourList.add(HOUR_2)
            hourList.add(HOUR_3)
            hourList.add(HOUR_4)
            hourList.add(HOUR_5)
            hourList.add(HOUR_6)
            hourList.add(HOUR_7)
            hourList.add(HOUR_8)
        }

        fun getMinuteItemList(): ArrayList<TimePickerItem> {
            return minuteList
        }

        /**
         * Follows the same append-only rule as initHourList, for the two half-hour marks.
         */
        fun initMinuteList() {
            minuteList.add(MINUTE_00)
            minuteList.add(MINUTE_30)
        }

        fun hourTitles(): List<String> {
            val list = mutableListOf<String>()
            hourList.forEach { item ->
                list.add(item.title)
            }
            return list
        }

        fun minuteTitles(): List<String> {
            val list = mutableListOf<String>()
            minuteList.forEach { item ->
                list.add(item.title)
            }
            return list
        }

        fun timeTitles(): List<String> {
            // 10 is only the starting capacity; the list grows to hold all 21 duration titles.
            val list = ArrayList<String>(10)
            timeList.forEach { item ->
                list.add(item.title)
            }
            return list
        }

        // Falls back to the shortest period when no item matches the value
        fun getFullPeriodByValue(value: Int): Double {
            // Values in timeList are unique, so findLast returns the single match. For example, 90
            // gives 186549.977, while 45 matches nothing and yields TIME_5_MIN's 37953.3314592.
            return (timeList.findLast { it.value == value } ?: TIME_5_MIN).fullPeriod
        }
    }
}
