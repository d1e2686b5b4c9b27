/*
 * Tests the price-per-kWh screen of a location two ways: through the UI, and directly through
 * RateIntervalValidator. In the UI the default price and rate rows are edited, deleted, added,
 * then saved or abandoned. UI tests seed rates on the StandIns backend with rate and reach the
 * screen from the location detail with openPrice. They then compare only writes made after
 * seeding, which is why each records the request count before the app starts. Edits are followed
 * by settle, because validation reports asynchronously and the Save button follows its last
 * result. The welcome row is 0 and the add row last, so n stored rates give n + 2 rows.
 */
package com.torberel.app.ui.price_per_kwh

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.torberel.app.R
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.locations.awaitDestination
import com.torberel.app.ui.locations.detail.LocationDetailFragment
import com.torberel.app.ui.locations.openLocation
import com.torberel.app.ui.locations.screen
import com.torberel.app.ui.locations.tap
import com.torberel.app.ui.locations.turn
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.price_per_kwh.dialog.UnsavedChangesDialog
import com.torberel.app.utils.exception.InvalidDayIntervalException
import com.torberel.app.utils.exception.InvalidPriceException
import com.torberel.app.utils.exception.InvalidTimeIntervalException
import com.torberel.app.utils.exception.RangeIntersectionException
import com.torberel.app.utils.exception.UnsetDayIntervalException
import com.torberel.app.utils.exception.UnsetTimeIntervalException
import com.torberel.app.utils.validation.RateIntervalValidator
import com.torberel.app.widget.rangepicker.RangePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PricePerKwhTest : AppTest() {

    /**
     * Posts one rate and returns its new id; days go out as the range's ends, so 1..5 becomes
     * startDay "1" and endDay "5".
     */
    private fun StandIns.rate(token: String, location: Int, price: String, from: String, to: String, days: IntRange) =
        call("POST", "/api/v1/locations/$location/rates", mapOf("price" to price, "startTime" to from,
            "endTime" to to, "startDay" to "${days.first}", "endDay" to "${days.last}"), token)!!.get("id").asInt

    /** Location detail → "Price per kWh": the price screen of an existing location. */
    private fun MainActivity.openPrice(location: String, rows: Int): RecyclerView {
        openLocation(location)
        val detail = screen<LocationDetailFragment>().binding
        // Waiting for the name row to show the location makes sure the detail holds this location
        // before its price row is tapped.
        assertTrue(idleUntil { detail.sectionName.getProperty() == location })
        tap(detail.sectionPrice)
        awaitDestination(R.id.pricePerKwhFragment)
        val list = screen<PricePerKwhFragment>().binding.rvRanges
        // rows is the expected adapter count: stored rates plus the welcome and add rows, e.g. 2
        // rates give 4.
        assertTrue(idleUntil { list.adapter?.itemCount == rows })
        return list
    }

    /** The row at that position of the list (the welcome row is 0, the add row last). */
    private fun RecyclerView.row(position: Int): View {
        // A row out of view has no view holder, so the list scrolls to it and waits until one is
        // bound.
        scrollToPosition(position)
        assertTrue(idleUntil { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theDefaultPriceAndTheIntervalsAreChangedDeletedAndAdded() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.location(token, "Home")
        val weekdays = s.rate(token, id, "0.3", "06:00:00", "10:00:00", 1..5)
        val saturday = s.rate(token, id, "0.2", "01:00:00", "06:00:00", 6..6)
        // Requests up to here are the seeding; the final comparison drops them.
        val seeded = s.backend.requests().size
        val app = startAtHome()
        val list = app.openPrice("Home", rows = 4)
        val screen = app.screen<PricePerKwhFragment>().binding
        // Before any edit the default price field reads 0.0.
        assertEquals("0.0", screen.etPrice.text.toString())

        screen.etPrice.setText("0.25")
        // Row 1 is the weekdays rate and row 2 the Saturday one, which is deleted next, leaving 3
        // rows.
        list.row(1).findViewById<EditText>(R.id.etPrice).setText("0.35")
        tap(list.row(2).findViewById(R.id.btnDelete))
        settle()
        assertEquals(3, list.adapter?.itemCount)
        // After the delete, row 2 is the add row; tapping it inserts a new interval at position 2,
        // which then gets the price 0.1.
        tap(list.row(2).findViewById(R.id.btnAddRange))
        settle()
        list.row(2).findViewById<EditText>(R.id.etPrice).setText("0.1")
        settle()
        assertTrue(screen.btnSave.isEnabled)
        tap(screen.btnSave)

        app.awaitDestination(R.id.locationsDetailFragment)
        // Order matters: default price, then the delete, then the update of the kept rate, then
        // the new one. The filter keeps only non-GET requests on this location after seeding. The
        // POST shows the new row was saved with days 0 to 6 and 01:00 to 06:00, as only its price
        // was set.
        assertEquals(listOf(
            """PATCH /api/v1/locations/$id {"defaultPrice":"0.25"}""",
            "DELETE /api/v1/locations/$id/rates/$saturday",
            """PATCH /api/v1/locations/$id/rates/$weekdays {"price":"0.35","startDay":"1","endDay":"5","startTime":"06:00:00","endTime":"10:00:00"}""",
            """POST /api/v1/locations/$id/rates {"price":"0.1","startDay":"0","endDay":"6","startTime":"01:00:00","endTime":"06:00:00"}"""),
            s.backend.requests().drop(seeded).filter { "/api/v1/locations/$id" in it && !it.startsWith("GET") })
        val stored = s.call("GET", "/api/v1/locations/$id/rates", token = token)!!.getAsJsonArray("results")
        // Server state after saving: Saturday gone, weekdays repriced, the new all-week rate
        // added.
        assertEquals(listOf("0.35 1-5 06:00:00-10:00:00", "0.1 0-6 01:00:00-06:00:00"), stored.map { it.asJsonObject }
            .map { "${it.get("price")} ${it.get("startDay")}-${it.get("endDay")} ${it.get("startTime").asString}-${it.get("endTime").asString}" })
    }

    @Test
    fun anIntervalWithNoPriceOrOverlappingAnotherCannotBeSavedButOneTouchingItCan() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.location(token, "Home")
        s.rate(token, id, "0.3", "06:00:00", "10:00:00", 1..5)
        val seeded = s.backend.requests().size
        val app = startAtHome()
        val list = app.openPrice("Home", rows = 3)
        val screen = app.screen<PricePerKwhFragment>().binding

        // With one stored rate, row 2 is the add row; the inserted row has no price, so Save stays
        // disabled until one is typed.
        tap(list.row(2).findViewById(R.id.btnAddRange))
        settle()
        assertEquals(4, list.adapter?.itemCount)
        assertFalse(screen.btnSave.isEnabled)
        list.row(2).findViewById<EditText>(R.id.etPrice).setText("0.1")
        settle()
        assertTrue(screen.btnSave.isEnabled)

        // 02:00 to 08:00 overlaps the weekdays' 06:00 to 10:00 and disables Save; 10:00 to 14:00
        // starts where the weekdays end, and touching is allowed.
        app.pickHours(list.row(2), from = 2, to = 8)
        assertFalse(screen.btnSave.isEnabled)
        app.pickHours(list.row(2), from = 10, to = 14)
        assertTrue(screen.btnSave.isEnabled)
        // Save is never tapped, so no rate is written.
        assertTrue(s.backend.requests().drop(seeded).none { "/rates" in it && !it.startsWith("GET") })
    }

    @Test
    fun leavingWithAChangedPriceAsksToLeaveItUnsavedOrSaveIt() = StandIns().use { s ->
        val id = s.location(s.signIn(), "Home")
        val app = startAtHome()
        app.openPrice("Home", rows = 2)
        var screen = app.screen<PricePerKwhFragment>().binding
        // The field is focused before it is edited, as typing by a user would do.
        screen.etPrice.requestFocus()
        screen.etPrice.setText("0.25")
        // System back with a changed price shows UnsavedChangesDialog; its No leaves without
        // sending anything.
        app.onBackPressedDispatcher.onBackPressed()
        tap(app.screen<UnsavedChangesDialog>().requireView().findViewById(R.id.btnNo))
        app.awaitDestination(R.id.locationsDetailFragment)
        assertTrue(s.received("PATCH").isEmpty())

        tap(app.screen<LocationDetailFragment>().binding.sectionPrice)
        app.awaitDestination(R.id.pricePerKwhFragment)
        screen = app.screen<PricePerKwhFragment>().binding
        screen.etPrice.requestFocus()
        screen.etPrice.setText("0.25")
        // The toolbar's back takes the same path as system back; this time the dialog's Save sends
        // the PATCH before leaving.
        tap(screen.toolbar.findViewById(R.id.back))
        tap(app.screen<UnsavedChangesDialog>().requireView().findViewById(R.id.btnSave))
        app.awaitDestination(R.id.locationsDetailFragment)
        assertEquals(listOf("""PATCH /api/v1/locations/$id {"defaultPrice":"0.25"}"""), s.received("PATCH"))
    }

    /** A range row's time → the range picker: the hours chosen on its two wheels, then "Set". */
    private fun MainActivity.pickHours(row: View, from: Int, to: Int) {
        // The range picker opens from the row's start time and sets both ends at once.
        tap(row.findViewById(R.id.tvTimeStart))
        val picker = screen<RangePickerDialog>().requireView()
        turn(picker.findViewById<WheelPicker>(R.id.wheelFrom), from)
        turn(picker.findViewById<WheelPicker>(R.id.wheelTo), to)
        tap(picker.findViewById(R.id.btnSet))
        settle()
    }

    /**
     * Lets the checks an edit starts in the background report before the next edit: each edit
     * runs the interval rules off the main thread, and the Save button shows the last reported.
     */
    private fun settle() = idleUntil(500) { false }

    // The rules the screen checks its intervals by before it lets them be saved.

    private fun interval(days: IntRange, from: Int, to: Int, price: Float = 0.2f) =
        RateInterval(days.first * 100 + from, 1, price, "%02d:00:00".format(from), "%02d:00:00".format(to), days.first, days.last)

    /**
     * validate's result is taken with blockingGet; a null result means every interval passed and
     * gives "ok", otherwise the failing exception's class name.
     */
    private fun outcome(vararg rates: RateInterval): String =
        RateIntervalValidator().validate(rates.toList()).blockingGet()?.javaClass?.simpleName ?: "ok"

    @Test
    fun eachIntervalNeedsAPriceDaysInOrderAndTimesThatDifferAndNoneMayOverlapAnother() {
        // interval derives ids from the first day and start hour, e.g. 1..5 from 6 gets 106, so
        // intervals in one call get distinct ids unless they share both.
        val weekdays = interval(1..5, 6, 10)
        // A zero price passes, and the all-week 01:00 to 06:00 rate ends where the weekdays begin,
        // which is not an overlap.
        assertEquals("ok", outcome(weekdays, interval(0..6, 1, 6, price = 0f)))
        // Ending at 03:00 after starting at 22:00 passes for days 2 to 4, whereas 10:00 to 06:00
        // on day 3 alone fails below.
        assertEquals("ok", outcome(interval(2..4, 22, 3)))
        // Monday's second rate starts where its first ends, while Tuesday's starts at that hour too.
        assertEquals("ok", outcome(interval(1..1, 0, 8), interval(1..1, 8, 16), interval(2..2, 8, 16)))

        assertEquals(InvalidPriceException::class.simpleName, outcome(interval(1..5, 6, 10, price = -1f)))
        // A first day of -1 counts as unset days.
        assertEquals(UnsetDayIntervalException::class.simpleName, outcome(interval(-1..5, 6, 10)))
        // Days must not run backwards: 5..1 is rejected.
        assertEquals(InvalidDayIntervalException::class.simpleName, outcome(interval(5..1, 6, 10)))
        // An endTime of "undefined" counts as an unset time.
        assertEquals(UnsetTimeIntervalException::class.simpleName, outcome(weekdays.copy(endTime = "undefined")))
        assertEquals(InvalidTimeIntervalException::class.simpleName, outcome(interval(3..3, 10, 6)))
        // Equal start and end hours are rejected as an empty interval.
        assertEquals(InvalidTimeIntervalException::class.simpleName, outcome(interval(1..5, 6, 6)))
        // Friday is in both; 09:00 to 12:00 overlaps the weekdays' 06:00 to 10:00 by one hour.
        assertEquals(RangeIntersectionException::class.simpleName, outcome(weekdays, interval(5..6, 9, 12)))
        // Monday 07:00 to 08:00 lies wholly inside the weekdays' 06:00 to 10:00.
        assertEquals(RangeIntersectionException::class.simpleName, outcome(weekdays, interval(1..1, 7, 8)))
    }
}
