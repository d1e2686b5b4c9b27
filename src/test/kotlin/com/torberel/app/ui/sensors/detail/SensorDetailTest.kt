/*
 * Checks what the sensor detail screen shows for known samples: the hour chart's total, cost,
 * period label and points, the consumption and event pages, the request windows of each period
 * tab, and the layout when the phone is turned. Samples and events are placed relative to
 * Fixture.hourStart, the start of the current hour in epoch seconds. Expected windows and labels
 * are then worked out with the same arithmetic and the format helper.
 */
package com.torberel.app.ui.sensors.detail

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.github.mikephil.charting.data.LineDataSet
import com.torberel.app.ui.sensors.detail.charter.SensorCharterFragment
import com.torberel.app.ui.sensors.detail.consumption.SensorConsumptionFragment
import com.torberel.app.ui.sensors.detail.events.SensorEventsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SensorDetailTest : AppTest() {

    /**
     * Formats epoch seconds with a pattern in the given zone and a US locale, so month names and
     * AM/PM come out in English whatever the machine's settings.
     */
    private fun format(pattern: String, seconds: Long, zone: String = "UTC") =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date(seconds * 1000))

    @Test
    fun detailShowsTheHourChartItsConsumptionAndEvents() = StandIns().use { s ->
        // A phone's screen: on Robolectric's default 320x470dp the toolbar and rows leave the chart no room.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp")
        // reported = false leaves out the day-old sample, so only the samples below count, and the
        // Kyiv zone makes the period label depend on the location's zone rather than UTC.
        val f = s.ownerWithSensor(reported = false, zone = "Europe/Kyiv")
        s.backend.addSample(f.sensor, f.hourStart + 60, 1.2, 5.0)
        s.backend.addSample(f.sensor, f.hourStart + 120, 2.4, 10.0)
        // An event between the two samples, inside the same hour window.
        s.backend.addEvent(f.sensor, f.hourStart + 90, "battery", "20", "Low battery")

        val activity = launch()
        val detail = activity.openDetail(s)

        val chart = detail.binding.chart
        assertTrue(idleUntil { chart.tvKwh.text == "0.04 kWh" })
        // Cost is the energy times the location's defaultPrice: 0.04 kWh × 2.5 = 0.10, shown as
        // $0.10 for USD.
        assertEquals("$0.10", chart.tvCost.text)
        assertTrue(idleUntil { chart.period.text == format("h:mm a, MMM dd, yyyy", f.hourStart, "Europe/Kyiv") })
        val charter = activity.page<SensorCharterFragment>()!!.binding.charter
        val points = { (charter.data?.dataSets?.firstOrNull() as? LineDataSet)?.entries?.map { it.y } }
        // The hour tab gets one point a minute, 60 in all; only the two minutes with samples are
        // non-zero, their 1.2 and 2.4 plotted as 1200 and 2400.
        assertTrue(idleUntil { points()?.size == 60 })
        assertEquals(listOf(1200f, 2400f), points()!!.filter { it > 0f })
        assertTrue("the chart has height", idleUntil { charter.height > 0 })
        // A tap on the chart lets it take touches (it takes them once drawn).
        charter.draw(Canvas(Bitmap.createBitmap(charter.width, charter.height, Bitmap.Config.ARGB_8888)))
        val t = SystemClock.uptimeMillis()
        fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, 50f, 0))
        // Before any tap the chart refuses touches, so DOWN returns false.
        assertFalse(touch(charter, MotionEvent.ACTION_DOWN))
        touch(chart.vpCharter, MotionEvent.ACTION_DOWN)
        touch(chart.vpCharter, MotionEvent.ACTION_UP)
        assertTrue("a tap enables the chart's touch", idleUntil { touch(charter, MotionEvent.ACTION_DOWN) })
        assertTrue(idleUntil { activity.page<SensorConsumptionFragment>()?.binding?.rvData?.adapter?.itemCount == 2 })
        assertTrue(idleUntil { activity.page<SensorEventsFragment>()?.binding?.rvEvents?.adapter?.itemCount == 2 })
        assertEquals(View.GONE, activity.page<SensorEventsFragment>()!!.binding.tvNoEvents.visibility)
        // The chart and the events are both asked for the same window, from hourStart to hourStart
        // + 3599, the hour's last second; the chart request carries scale=3.
        val window = "unixTimeGte=${f.hourStart}&unixTimeLte=${f.hourStart + 3599}"
        assertTrue(s.backend.requests().contains("GET /api/v1/sensors/${f.sensor}/reports/chart?scale=3&$window"))
        assertTrue(s.backend.requests().contains("GET /api/v1/events?offset=0&sensor=${f.sensor}&$window"))
    }

    @Test
    fun periodsChangeByTabAndArrowButNeverPastNow() = StandIns().use { s ->
        val f = s.ownerWithSensor(reported = false)
        // Rounding down to a multiple of 86400 gives today's UTC midnight, e.g. hourStart 90000
        // gives dayStart 86400; the fixture's zone is UTC here, so this is also the location's
        // day.
        val dayStart = f.hourStart / 86400 * 86400
        s.backend.addSample(f.sensor, f.hourStart + 60, 1.2, 5.0)
        s.backend.addSample(f.sensor, f.hourStart + 120, 2.4, 10.0)
        // Two samples yesterday, in different hours, for the back arrow and the month tab.
        s.backend.addSample(f.sensor, dayStart - 86400 + 60, 1.0, 4.0)
        s.backend.addSample(f.sensor, dayStart - 86400 + 3660, 3.0, 12.0)
        val activity = launch()
        val detail = activity.openDetail(s)
        val chart = detail.binding.chart
        assertTrue(idleUntil { chart.tvKwh.text == "0.04 kWh" })

        // The day tab: today's window at one point an hour.
        chart.tabs.getTabAt(2)!!.view.performClick()
        // The day tab asks with scale=0 over dayStart to dayStart + 86399.
        assertTrue(idleUntil { s.backend.requests().contains(
            "GET /api/v1/sensors/${f.sensor}/reports/chart?scale=0&unixTimeGte=$dayStart&unixTimeLte=${dayStart + 86399}") })
        assertTrue(idleUntil { chart.period.text == format("MMM d, yyyy", dayStart) })

        // Forward from today is refused: nothing is asked and the arrow stays dimmed.
        val before = s.backend.requests().size
        // Forward from the current day must send no request within a second, and alpha 0.3 marks
        // the arrow dimmed; going back one day raises it to 1.0.
        chart.btnForward.performClick()
        idleUntil(1000) { false }
        assertEquals(emptyList<String>(), s.requestsSince(before))
        assertEquals(0.3f, chart.btnForward.alpha)

        // Back one day: yesterday's total.
        chart.btnBackward.performClick()
        assertTrue(idleUntil { chart.tvKwh.text == "3.0 kWh" })
        assertEquals(format("MMM d, yyyy", dayStart - 86400), chart.period.text)
        assertEquals(1.0f, chart.btnForward.alpha)

        // The month tab: a point a day over the month that holds both.
        chart.tabs.getTabAt(3)!!.view.performClick()
        // The month total of 3.04 kWh sums yesterday's 3.0 and this hour's 0.04, and the newest
        // chart request uses scale=1.
        assertTrue(idleUntil { chart.tvKwh.text == "3.04 kWh" })
        assertTrue(s.backend.requests().last { "reports/chart" in it }.contains("scale=1"))
    }

    @Test
    fun turningThePhoneShowsTheChartAlone() = StandIns().use { s ->
        s.ownerWithSensor()
        val activity = launch()
        val detail = activity.openDetail(s)
        val chart = detail.binding.chart
        // The bottom bar lives in the main host's primary fragment, outside the detail screen, yet
        // landscape must hide it too.
        val bottomNav = activity.mainHost().childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(com.torberel.app.R.id.bottomNav)

        // The button only requests SENSOR_LANDSCAPE; turn() then applies the landscape
        // configuration as the device's sensor would.
        chart.btnLandscape.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        turn(landscape = true)
        assertTrue(idleUntil { detail.binding.toolbar.visibility == View.GONE })
        assertEquals(View.GONE, chart.tabs.visibility)
        assertEquals(View.VISIBLE, chart.framePortrait.visibility)
        assertEquals(View.GONE, bottomNav.visibility)
        // The same fragment instance is still on screen after the configuration change, so
        // detail's binding stays the one the asserts read.
        assertTrue(activity.screen<SensorDetailFragment>() === detail)
        assertTrue("the chart has height", idleUntil { activity.page<SensorCharterFragment>()!!.binding.charter.height > 0 })

        // framePortrait shows only in landscape; back in portrait it is hidden again, while the
        // toolbar, tabs and bottom bar return.
        chart.btnPortrait.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
        turn(landscape = false)
        assertTrue(idleUntil { detail.binding.toolbar.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, chart.tabs.visibility)
        assertEquals(View.GONE, chart.framePortrait.visibility)
        assertEquals(View.VISIBLE, bottomNav.visibility)
    }
}
