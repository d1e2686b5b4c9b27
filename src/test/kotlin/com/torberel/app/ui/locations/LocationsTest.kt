package com.torberel.app.ui.locations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.locations.add.LocationAddFragment
import com.torberel.app.ui.locations.detail.DeleteLocationDialog
import com.torberel.app.ui.locations.detail.DialogLocationDeleted
import com.torberel.app.ui.locations.detail.LocationDetailFragment
import com.torberel.app.ui.locations.detail.address.LocationAddressFragment
import com.torberel.app.ui.locations.detail.name.LocationNameFragment
import com.torberel.app.ui.locations.list.LocationsListFragment
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.price_per_kwh.PricePerKwhFragment
import com.torberel.app.ui.sensors.list.SensorsListFragment
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LocationsTest : AppTest() {

    /**
     * The getter looks the fragment up on every read, so it still finds the list after the list
     * screen is shown again.
     */
    private val MainActivity.shownList: RecyclerView
        get() = screen<LocationsListFragment>().requireView().findViewById(R.id.rvLocations)

    /** The list of locations (none yet) → its "add" row: the form of a new location. */
    private fun MainActivity.openAddForm(): LocationAddFragment {
        val list = openLocations()
        // With no locations, the adapter holds only the add row, which is child 0.
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        tap(list.getChildAt(0).findViewById(R.id.btnAddLocation))
        awaitDestination(R.id.addLocationFragment)
        // The form is used only once the time zone selector has a value.
        return screen<LocationAddFragment>().also { add ->
            assertTrue(idleUntil { add.binding.selectorTimeZone.isNotEmpty() })
        }
    }

    @Test
    fun myLocationsAreListedPageByPageWithTheAddRowLast() = StandIns().use { s ->
        val token = s.signIn()
        (1..22).forEach { s.location(token, "Place $it") }
        val app = startAtHome()

        // The 22 seeded locations come in pages of 20, as the offset=20 request below shows.
        val list = app.openLocations()
        // A tall screen may already show the end of the first page and so ask for the next.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 21 })
        assertEquals("Place 1", list.getChildAt(0).texts().first())
        // Scrolling to the end asks for the next page.
        list.scrollBy(0, 100_000)

        assertTrue(idleUntil { list.adapter?.itemCount == 23 })
        // Even if the first page's end was already on screen, the next page is requested only
        // once.
        assertEquals(1, s.received("GET /api/v1/locations?limit=20&offset=20").size)
        list.scrollBy(0, 100_000)
        // A second scroll brings the last location into view.
        assertTrue(idleUntil { list.rowWith("Place 22") != null })
    }

    @Test
    fun aNewLocationGetsItsCurrencyAndTimeZoneThenItsPrice() = StandIns().use { s ->
        s.signIn()
        val app = startAtHome()
        val add = app.openAddForm().binding

        add.inputName.editText.setText("Cottage")
        add.inputAddress.editText.setText("Lake road 5")
        tap(add.selectorCurrency)
        // The wheel shows labels such as "EUR…" and "… Asia/Tokyo", while the request carries the
        // lowercase code and the bare region.
        app.pickInWheel { it.startsWith("EUR") }
        tap(add.selectorTimeZone)
        app.pickInWheel { it.endsWith(" Asia/Tokyo") }
        tap(add.btnSave)

        // Saving a new location goes straight on to its price screen.
        app.awaitDestination(R.id.pricePerKwhFragment)
        assertEquals("""POST /api/v1/locations {"name":"Cottage","address":"Lake road 5","currency":"eur","timeZoneRegion":"Asia/Tokyo"}""",
            s.received("POST /api/v1/locations").single())
        val price = app.screen<PricePerKwhFragment>().binding
        // The price screen shows the symbol of the chosen currency.
        assertEquals("€", price.tvCurrencySymbol.text.toString())
        price.etPrice.setText("0.25")
        tap(price.btnSave)

        app.awaitDestination(R.id.locationsListFragment)
        // The price is sent as a string in a PATCH of the new location.
        assertTrue(s.received("PATCH /api/v1/locations/").single().endsWith("""{"defaultPrice":"0.25"}"""))
        assertTrue(idleUntil { app.shownList.rowWith("Cottage") != null })
    }

    @Test
    fun aLocationWithNoSensorsOffersTheScannerToAddOne() = StandIns().use { s ->
        val id = s.location(s.signIn(), "Home")
        // The location was seeded with no sensors, so its sensor list shows the empty state.
        val app = startAtHome()
        app.openLocation("Home")
        tap(app.screen<LocationDetailFragment>().binding.sectionSensors)
        val list = app.screen<SensorsListFragment>().binding
        assertTrue(idleUntil { list.emptyState.visibility == View.VISIBLE })
        tap(list.btnAddSensors)
        // The scanner is on the activity's outer navigation, not the home graph, and it receives
        // the location id.
        assertTrue(idleUntil { app.nav.currentDestination?.id == R.id.zxingQrFragment })
        assertEquals(id, app.nav.currentBackStackEntry?.arguments?.getInt("locationId"))
    }

    @Test
    fun aNewLocationIsNotSavedWhileItsNameIsEmptyOrHoldsCharactersNotAllowed() = StandIns().use { s ->
        s.signIn()
        val app = startAtHome()
        val add = app.openAddForm().binding
        add.inputAddress.editText.setText("Lake road 5")
        // Save stays disabled while the name is empty.
        assertFalse(add.btnSave.isEnabled)

        // The '<' and '>' characters are rejected with a message under the field.
        add.inputName.editText.setText("Cottage <3>")
        assertFalse(add.btnSave.isEnabled)
        assertTrue(add.inputName.texts().contains("Contains characters that are not allowed"))
        add.inputName.editText.setText("Cottage 3")
        assertTrue(add.btnSave.isEnabled)
        // No POST is sent while the form is invalid.
        assertTrue(s.received("POST /api/v1/locations").isEmpty())
    }

    @Test
    fun nameAddressCurrencyTimeZoneAndViewUnitAreChangedFromTheDetail() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.location(token, "Home")
        val app = startAtHome()
        app.openLocation("Home")
        val detail = app.screen<LocationDetailFragment>().binding
        // The detail screen is filled in once the seeded address "Home street 1" shows.
        assertTrue(idleUntil { detail.sectionAddress.getProperty() == "Home street 1" })

        tap(detail.sectionName)
        val name = app.screen<LocationNameFragment>().binding
        assertTrue(idleUntil { name.fieldLocationName.text == "Home" })
        name.fieldLocationName.text = "Cabin"
        // The toolbar action saves the edited field and returns to the detail screen.
        tap(name.toolbar.btnAction)
        app.awaitDestination(R.id.locationsDetailFragment)
        tap(app.screen<LocationDetailFragment>().binding.sectionAddress)
        val address = app.screen<LocationAddressFragment>().binding
        assertTrue(idleUntil { address.fieldLocationAddress.text == "Home street 1" })
        address.fieldLocationAddress.text = "Hill road 2"
        tap(address.toolbar.btnAction)
        app.awaitDestination(R.id.locationsDetailFragment)

        val shown = app.screen<LocationDetailFragment>().binding
        assertTrue(idleUntil { shown.sectionName.getProperty() == "Cabin" && shown.sectionAddress.getProperty() == "Hill road 2" })
        tap(shown.sectionCurrency)
        app.pickInWheel { it.startsWith("GBP") }
        assertTrue(idleUntil { shown.sectionCurrency.getProperty() == "GBP" })
        tap(shown.sectionZone)
        app.pickInWheel { it.endsWith(" Asia/Tokyo") }
        assertTrue(idleUntil { shown.sectionZone.getProperty().endsWith(" Asia/Tokyo") })
        tap(shown.sectionChartView)
        app.pickInWheel { it == "Ampere" }
        assertTrue(idleUntil { shown.sectionChartView.getProperty() == "Ampere" })

        // Each edit sends its own PATCH, in the order made. The space after the id in the prefix
        // keeps, for example, id 1 from also matching /api/v1/locations/12.
        assertEquals(listOf("""{"name":"Cabin"}""", """{"address":"Hill road 2"}""", """{"currency":"gbp"}""",
            """{"timeZoneRegion":"Asia/Tokyo"}""", """{"viewUnit":"ampere"}"""),
            s.received("PATCH /api/v1/locations/$id ").map { it.substringAfter("$id ") })
        // The stored location is read back to confirm that every field was saved.
        val stored = s.call("GET", "/api/v1/locations/$id", token = token)!!
        assertEquals("Cabin|Hill road 2|gbp|Asia/Tokyo|ampere",
            listOf("name", "address", "currency", "timeZoneRegion", "viewUnit").joinToString("|") { stored.get(it).asString })
    }

    @Test
    fun aNameIsNotSavedEmptyOrUnchanged() = StandIns().use { s ->
        s.location(s.signIn(), "Home")
        val app = startAtHome()
        app.openLocation("Home")
        tap(app.screen<LocationDetailFragment>().binding.sectionName)
        val name = app.screen<LocationNameFragment>().binding
        assertTrue(idleUntil { name.fieldLocationName.text == "Home" })
        // The action stays inactive while the name is unchanged. "Home " with a trailing space
        // counts as unchanged too.
        assertFalse(name.toolbar.isActionActive)

        name.fieldLocationName.text = ""
        assertFalse(name.toolbar.isActionActive)
        assertTrue(name.fieldLocationName.texts().contains("Enter the location name"))
        name.fieldLocationName.text = "Home "
        assertFalse(name.toolbar.isActionActive)
        name.fieldLocationName.text = "Home 2"
        assertTrue(name.toolbar.isActionActive)
    }

    @Test
    fun aMemberWhoIsNotTheOwnerSeesTheLocationButCannotChangeOrDeleteIt() = StandIns().use { s ->
        val bob = s.signIn("bob@example.com")
        val ann = s.signIn("ann@example.com")
        val id = s.location(ann, "Ann's flat")
        s.call("POST", "/api/v1/locations/$id/members", mapOf("user" to "bob@example.com", "role" to "1"), ann)
        // Ann signed in last, so the test switches the app to Bob's token to view the location as
        // a member.
        Preference.accessToken = bob
        val app = startAtHome()
        app.openLocation("Ann's flat")
        val detail = app.screen<LocationDetailFragment>().binding
        assertTrue(idleUntil { detail.sectionAddress.getProperty() == "Ann's flat street 1" })

        // A member sees neither the invite row nor the delete button.
        assertEquals(View.GONE, detail.sectionInvite.visibility)
        assertEquals(View.GONE, detail.deleteLocation.visibility)
        tap(detail.sectionName)
        tap(detail.sectionPrice)
        // The taps on name and price lead nowhere: after the looper runs, the app is still on the
        // detail screen.
        idleUntil(300) { false }
        assertEquals(R.id.locationsDetailFragment, app.home.currentDestination?.id)
    }

    @Test
    fun aDeletedLocationIsConfirmedAndLeavesTheList() = StandIns().use { s ->
        val token = s.signIn()
        // Garage is kept so the list still has a location after the delete.
        s.location(token, "Garage")
        val id = s.location(token, "Shed")
        val app = startAtHome()
        app.openLocation("Shed")
        val detail = app.screen<LocationDetailFragment>().binding
        assertTrue(idleUntil { detail.sectionName.getProperty() == "Shed" })

        tap(detail.deleteLocation)
        tap(app.screen<DeleteLocationDialog>().requireView().findViewById(R.id.btnDelete))
        val done = app.screen<DialogLocationDeleted>().requireView()
        assertEquals("Location Shed was deleted", done.findViewById<TextView>(R.id.tvContent).text.toString())
        // Exactly one DELETE is sent, for Shed's id.
        assertEquals(listOf("DELETE /api/v1/locations/$id"), s.received("DELETE"))
        tap(done.findViewById(R.id.btnOk))

        app.awaitDestination(R.id.locationsListFragment)
        // After the delete, two items remain: Garage and the add row.
        assertTrue(idleUntil { app.shownList.adapter?.itemCount == 2 && app.shownList.rowWith("Garage") != null })
        assertNull(app.shownList.rowWith("Shed"))
    }
}
