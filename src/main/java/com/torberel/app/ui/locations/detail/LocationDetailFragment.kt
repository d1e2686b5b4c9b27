/*
 * Drives a location's detail screen: sections open editor screens with the location id, or open a
 * wheel picker for time zone, currency or chart unit. Observers registered from setupView feed it
 * the location, the time zone list, the loading state and the deletion event from the view model.
 * Each location fills the sections and, for non-owners, hides or disables the editing controls.
 * Picker choices return through onWheelItemSelected, which sends them to a view model update
 * chosen by the item's type and value.
 */
package com.torberel.app.ui.locations.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.FragmentLocationDetailBinding
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.handle
import com.torberel.app.utils.extensions.isOwner
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationDetailFragment : BaseFragment<FragmentLocationDetailBinding>(),
    WheelPickerDialog.Listener {

    val viewModel: LocationsDetailViewModel by viewModel()

    private val args: LocationDetailFragmentArgs by navArgs()

    /**
     * Read from the navigation arguments once, on first use, then reused by every navigation and
     * update call.
     */
    private val locationId by lazy { args.locationId }

    /**
     * Names in the order the time zone picker shows them; the zone section's position is an index
     * into this same list. It stays empty until the timeZoneList observer fires.
     */
    internal var listTimeZone: List<String> = ArrayList()

    /**
     * Kept so the time zone observer can recompute picker positions when the list arrives after
     * the location.
     */
    private var lastLocation: Location? = null

    /**
     * This and defaultPrice are overwritten by each shown location and passed to the price screen;
     * before any location arrives, "$" and 0f are sent.
     */
    private var currencySymbol: String = "$"

    private var defaultPrice: Float = 0f

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationDetailBinding
        get() = FragmentLocationDetailBinding::inflate

    override fun getVM(): LocationsDetailViewModel = viewModel

    override fun setupView(binder: FragmentLocationDetailBinding) {
        binder.toolbar.setup(this)
        binder.sectionName.onClick {
            findNavController().navigate(
                R.id.nameLocationFragment,
                Bundle().apply { putInt("locationId", locationId) }
            )
        }
        binder.sectionAddress.onClick {
            findNavController().navigate(
                R.id.addressLocationFragment,
                Bundle().apply { putInt("locationId", locationId) }
            )
        }
        binder.sectionSensors.onClick {
            findNavController().navigate(
                R.id.listSensorsFragment,
                Bundle().apply { putInt("locationId", locationId) }
            )
        }
        binder.sectionPrice.onClick {
            findNavController().navigate(
                R.id.pricePerKwhFragment,
                Bundle().apply {
                    putInt("flowId", 1)
                    putInt("locationId", locationId)
                    putFloat("defaultPrice", defaultPrice)
                    putString("currencySymbol", currencySymbol)
                }
            )
        }
        // Each picker is a new dialog on the parent's fragment manager, seeded with the section's
        // current position and reporting back to this fragment.
        binder.sectionZone.onClick {
            WheelPickerDialog::class.java
                .newInstance()
                .apply {
                    show(
                        this@LocationDetailFragment.parent.supportFragmentManager,
                        WheelPickerDialog::class.java.toString()
                    )
                    setData(
                        listTimeZone
                    )
                    setPosition(binder.sectionZone.getPosition())
                    setListener(this@LocationDetailFragment)
                }
        }
        binder.sectionCurrency.onClick {
            WheelPickerDialog::class.java
                .newInstance()
                .apply {
                    show(
                        this@LocationDetailFragment.parent.supportFragmentManager,
                        WheelPickerDialog::class.java.toString()
                    )
                    setData(
                        Currency.values().toList()
                    )
                    setPosition(binder.sectionCurrency.getPosition())
                    setListener(this@LocationDetailFragment)
                }
        }
        binder.sectionChartView.onClick {
            WheelPickerDialog::class.java
                .newInstance()
                .apply {
                    show(
                        this@LocationDetailFragment.parent.supportFragmentManager,
                        WheelPickerDialog::class.java.toString()
                    )
                    // These two strings must match the ones in onWheelItemSelected and
                    // calculateWheelPickerIndexes, which recognise the chart unit by exact text.
                    setData(listOf("Watt", "Ampere"))
                    setPosition(binder.sectionChartView.getPosition())
                    setListener(this@LocationDetailFragment)
                }
        }
        binder.sectionInvite.onClick {
            findNavController().navigate(
                R.id.inviteUserListFragment,
                Bundle().apply { putInt("locationId", locationId) }
            )
        }
        binder.deleteLocation.onClick {
            findNavController().navigate(
                R.id.deleteLocationDialog,
                Bundle().apply {
                    putInt("locationId", locationId)
                    // The name comes from the section's displayed text, so it is the last name
                    // shown by showLocationData.
                    putString("locationName", binding.sectionName.getProperty())
                }
            )
        }
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume makes the location refresh after returning from the name,
        // address, sensor or price screens.
        viewModel.fetchLocation(locationId)
    }

    /**
     * A Currency sends its id; "Watt" or "Ampere" sends the lowercased text, e.g. "Ampere" becomes
     * "ampere"; any other String is taken as a time zone name. Items of other types are ignored.
     */
    override fun onWheelItemSelected(item: Any, position: Int) {
        when (item) {
            is Currency -> viewModel.updateCurrency(locationId, item.id)
            is String -> {
                when (item) {
                    "Watt", "Ampere" -> {
                        viewModel.updateViewUnit(locationId, item.lowercase())
                    }
                    else -> {
                        viewModel.updateTimeZone(locationId, item)
                    }
                }
            }
        }
    }

    /**
     * Cancelling changes nothing, so the section keeps its current value and position.
     */
    override fun onWheelCanceled() {}

    private fun setupViewModel(): LocationsDetailViewModel {
        // Covers the case where the location arrived first: positions computed then had an empty
        // zone list, so they are recomputed against the new names.
        viewModel.timeZoneList.observe(viewLifecycleOwner) { timeZoneList ->
            listTimeZone = timeZoneList.map { it.name }
            lastLocation?.let { calculateWheelPickerIndexes(it) }
        }
        // A deletion event leaves this screen, because the location no longer exists to show.
        viewModel.deleteLocation.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        viewModel.loading.observe(viewLifecycleOwner) { shown ->
            binding.progress.showIf(shown)
        }
        viewModel.location.observeNonNull(viewLifecycleOwner) { location ->
            showLocationData(location)
        }
        return viewModel
    }

    internal fun showLocationData(location: Location) {
        lastLocation = location
        currencySymbol = Currency.byTag(location.currencyLabel).symbol
        defaultPrice = location.defaultPrice
        // This branch only hides and disables controls. Nothing re-enables them, so once disabled
        // they stay disabled for this view.
        if (location.userRole.isOwner().not()) {
            // hide view for non-owner user
            binding.inviteSectionDivider.gone()
            binding.sectionInvite.gone()
            binding.deleteLocation.gone()

            // disable section view
            binding.sectionName.setAreaEnabled(false)
            binding.sectionName.setArrowState(false)
            binding.sectionAddress.setAreaEnabled(false)
            binding.sectionAddress.setArrowState(false)
            binding.sectionSensors.setAreaEnabled(false)
            binding.sectionSensors.setArrowState(false)
            binding.sectionPrice.setAreaEnabled(false)
            binding.sectionPrice.setArrowState(false)
            binding.sectionZone.setAreaEnabled(false)
            binding.sectionZone.setArrowState(false)
            binding.sectionCurrency.setAreaEnabled(false)
            binding.sectionCurrency.setArrowState(false)
            binding.sectionChartView.setAreaEnabled(false)
            binding.sectionChartView.setArrowState(false)

            // disable button
            binding.sectionInvite.setAreaEnabled(false)
            binding.deleteLocation.setAreaEnabled(false)
        }

        binding.toolbar.setTitle(location.name)
        binding.sectionName.setProperty(location.name)
        // The address must be non-null here; a null address throws a NullPointerException.
        binding.sectionAddress.setProperty(location.address!!)
        binding.sectionSensors.setProperty("${location.sensorCount}")
        // With a null time zone label, the zone section keeps whatever text it already had.
        location.timeZoneLabel?.let { binding.sectionZone.setProperty(it) }
        binding.sectionCurrency.setProperty(location.currencyLabel)
        binding.sectionChartView.setProperty(location.viewUnitDisplay)

        // Runs after the properties are set, because the chart view position is read back from the
        // text just written.
        calculateWheelPickerIndexes(location)
    }

    /**
     * Sets each section's position to the index the matching picker would show, or -1 when there
     * is no match. For a zone label absent from listTimeZone, firstOrNull yields null and
     * indexOf(null) yields -1.
     */
    private fun calculateWheelPickerIndexes(location: Location) {
        with(binding) {
            handle {
                // listTimeZone is filled by the timeZoneList observer. If the location arrives
                // first, the list is still empty and the zone position is -1 until the list arrives.
                sectionZone.setPosition(
                    listTimeZone.indexOf(
                        listTimeZone.firstOrNull {
                            it == location.timeZoneLabel
                        }
                    )
                )
                // The currency is matched by its value against currencyLabel. If no Currency has
                // that value, the position is -1, as with the zone.
                sectionCurrency.setPosition(
                    Currency.values()
                        .toList()
                        .indexOf(
                            Currency.values()
                                .toList()
                                .firstOrNull {
                                    it.value == location.currencyLabel
                                }
                        )
                )
                // Looked up by display text: "Ampere" gives 1, "Watt" gives 0, and any other text
                // gives -1.
                sectionChartView.setPosition(
                    listOf("Watt", "Ampere").indexOf(sectionChartView.getProperty())
                )
            }
        }
    }
}
