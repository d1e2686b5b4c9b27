/*
 * Checks a list of weekly rate intervals for bad fields and overlaps and reports the result
 * through an RxJava Completable that runs on the computation scheduler. Each rate's price, days
 * and hours are checked first, and the first failure ends the stream with its exception. Valid
 * rates then increment per-hour-slot counters spanning the week, inclusive of the end hour. Slots
 * counted twice are tolerated only as far as they match rates that end exactly where another
 * begins.
 */
package com.torberel.app.utils.validation

import com.torberel.app.database.dictionary.RangeHour
import com.torberel.app.database.dictionary.WeekDay
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.utils.exception.InvalidDayIntervalException
import com.torberel.app.utils.exception.InvalidPriceException
import com.torberel.app.utils.exception.InvalidTimeIntervalException
import com.torberel.app.utils.exception.RangeIntersectionException
import com.torberel.app.utils.exception.UnsetDayIntervalException
import com.torberel.app.utils.exception.UnsetTimeIntervalException

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class RateIntervalValidator {

    /**
     * Nothing runs until subscription; an empty list leaves every counter at zero and completes.
     */
    fun validate(rates: List<RateInterval>): Completable {
        return Completable.create {
            // How many intervals cover each hour slot of the week
            val arr = Array(WeekDay.pickerValues.size * RangeHour.pickerValues.size, { i -> 0 })

            for (rate in rates) {
                if (rate.price < 0) {
                    it.onError(InvalidPriceException())
                    return@create
                }

                if (rate.startDay == WeekDay.UNDEFINED.id || rate.endDay == WeekDay.UNDEFINED.id) {
                    it.onError(UnsetDayIntervalException())
                    return@create
                }

                // Day ids must be ascending, so a day range that wraps past the end of the week is
                // rejected.
                if (rate.startDay > rate.endDay) {
                    it.onError(InvalidDayIntervalException())
                    return@create
                }

                if (RangeHour.toRangeHour(rate.startTime) == RangeHour.UNDEFINED
                    || RangeHour.toRangeHour(rate.endTime) == RangeHour.UNDEFINED) {
                    it.onError(UnsetTimeIntervalException())
                    return@create
                }

                // On a single day the end hour must come after the start; across several days a
                // smaller end hour is allowed and handled as wrapping past midnight.
                if (RangeHour.toRangeHour(rate.startTime).id >= RangeHour.toRangeHour(rate.endTime).id && rate.startDay == rate.endDay ) {
                    it.onError(InvalidTimeIntervalException())
                    return@create
                }

                // Equal start and end hours are rejected for any day span.
                if (RangeHour.toRangeHour(rate.startTime).id == RangeHour.toRangeHour(rate.endTime).id) {
                    it.onError(InvalidTimeIntervalException())
                    return@create
                }

                // j counts down from the day span to 0, so endDay - j walks from startDay to
                // endDay, and day d covers slots d*H+hour, where H is the number of hour picker
                // values; e.g. start 9 and end 17 on day d mark d*H+9 through d*H+17, nine slots.
                for (j in rate.endDay - rate.startDay downTo 0) {
                    var s = (rate.endDay - j) * RangeHour.pickerValues.size + RangeHour.toRangeHour(rate.startTime).id
                    var e = (rate.endDay - j) * RangeHour.pickerValues.size + RangeHour.toRangeHour(rate.endTime).id

                    if (s < e) {
                        for (i in s..e) {
                            arr[i]++
                        }
                    } else {
                        // Interval wraps past midnight: mark start..end of day and start of day..end
                        e = (rate.endDay - j) * RangeHour.pickerValues.size + 23

                        for (i in s..e) {
                            arr[i]++
                        }

                        // This is the second part of the wrap, from the day's first slot up to the
                        // end hour on that same day.
                        s = (rate.endDay - j) * RangeHour.pickerValues.size
                        e = (rate.endDay - j) * RangeHour.pickerValues.size + RangeHour.toRangeHour(rate.endTime).id

                        for (i in s..e) {
                            arr[i]++
                        }
                    }
                }
            }

            // If no slot is covered twice, there is no overlap to account for.
            if (!arr.any { element -> element > 1 }) {
                it.onComplete()
                return@create
            }

            if (arr.any { element -> element >= 3 }) {
                it.onError(RangeIntersectionException())
                return@create
            }

            // For each rate and each of its days, this counts whether another rate starts at the
            // hour where this one ends on that day; the inner k loop adds exactly one when such a
            // rate is found.
            var numberIntersections = 0
            for (i in 0 until rates.count()) {
                var s = rates[i].startDay
                val e = rates[i].endDay
                while (s <= e) {
                    var a: RateInterval? = null
                    // Searches from the end for a rate that starts at this end hour on day s.
                    for (j in (0 until rates.count()).reversed()) {
                        if (rates[j].startTime == rates[i].endTime && s >= rates[j].startDay && s <= rates[j].endDay) {
                            a = rates[j]
                            break
                        }
                    }
                    if (a != null) {
                        var k = a.startDay
                        val l = a.endDay
                        while (k <= l) {
                            if (s == k) {
                                numberIntersections++
                            }
                            k++
                        }
                    }

                    s++
                }
            }

            // Each shared boundary hour yields one doubled slot; e.g. 9–17 and 17–20 on one day
            // give sum 1 and one intersection, so they pass, while any extra doubled slots mean a
            // real overlap.
            val sum = arr.sumBy { element -> if (element == 2) 1 else 0 }

            if (sum > numberIntersections) {
                it.onError(RangeIntersectionException())
                return@create
            }
            it.onComplete()
        }.subscribeOn(Schedulers.computation())
    }
}
