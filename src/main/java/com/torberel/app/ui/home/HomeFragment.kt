/*
 * Shows the sensors of the currently selected location in a paginated two-column grid, with the
 * location's total consumption and cost, sort and filter pickers, and entry points for adding
 * locations or sensors. HomeViewModel LiveData is observed in setupViewModel and pushed into the
 * adapter and views, while user actions go back to the view model as fetch, sort, filter and
 * pagination calls. Preference holds the selected location id plus the sort and filter strings and
 * indexes, so the choices survive across screens and feed paging requests. setupView wires
 * listeners and then builds the list and observers; onResume refetches locations and restores the
 * labels each time.
 */
package com.torberel.app.ui.home

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.dictionary.HomeFilter
import com.torberel.app.database.dictionary.HomeSort
import com.torberel.app.database.dictionary.LocationChooserFlow
import com.torberel.app.database.dictionary.SensorOptions
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentHomeBinding
import com.torberel.app.domain.home.HomeViewModel
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import com.torberel.app.ui.home.adapter.ElementSensor
import com.torberel.app.ui.home.adapter.HomeAdapter
import com.torberel.app.ui.home.adapter.HomeListener
import com.torberel.app.ui.locations.chooser.LocationChooserActivity
import com.torberel.app.utils.Preference
import com.torberel.app.utils.broadcast.BroadcastAction
import com.torberel.app.utils.broadcast.receiver
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.isOwner
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.state
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.paging.paginate
import com.torberel.app.widget.bottompicker.BottomAction
import com.torberel.app.widget.bottompicker.BottomPickerDialog
import com.torberel.app.widget.tickbottompicker.TickBottomAction
import com.torberel.app.widget.tickbottompicker.TickBottomPickerDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's listener and as the listener for both bottom picker dialogs, so dialog
 * selections and item taps all return to this fragment.
 */
class HomeFragment :
    BaseFragment<FragmentHomeBinding>(),
    HomeListener,
    TickBottomPickerDialog.Listener,
    BottomPickerDialog.Listener {

    companion object {
        /**
         * updateScreenState shows the full list layout only for ENABLED_STATE; any other value
         * from state() shows the empty layout.
         */
        private const val DISABLED_STATE = 0
        private const val ENABLED_STATE = 1
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding
        get() = FragmentHomeBinding::inflate

    /**
     * On UPDATE_HOME_SENSORS, the filter goes back to "all", pagination restarts, and the saved
     * toolbar title is copied both into location (read by onResume) and into vm.toolbar (which
     * retitles through its observer).
     */
    override val broadcasts: List<Pair<BroadcastReceiver, BroadcastAction>> = listOf(
        receiver {
            vm.filterValue.value = "all"
            vm.resetPagination()
            location = Preference.homeToolbar
            vm.toolbar.value = Preference.homeToolbar
        } to BroadcastAction.UPDATE_HOME_SENSORS
    )

    val viewModel: HomeViewModel by viewModel()
    /**
     * Shared with the host activity, so loading flags set here reach the navigation-level screen.
     */
    private val navHomeViewModel: NavigationHomeViewModel by sharedViewModel()

    override val vm: HomeViewModel
        get() = viewModel

    private var state = DISABLED_STATE
    private val optionActions: List<BottomAction>
        get() = listOf(
            BottomAction(value = SensorOptions.DELETE, color = R.color.colorRed)
        )
    /**
     * Title saved by the broadcast; onResume prefers it over vm.toolbar when it is not empty.
     */
    private var location = ""
    private var ownerRole = 1
    /**
     * Filled by the locations observer; if consumption is emitted before any location, the cost is
     * shown without a symbol.
     */
    private var currencySymbol = ""
    /**
     * Built with the fragment itself as its HomeListener, so item taps reach openDevice,
     * deleteDevice and addDevice.
     */
    private val homeAdapter = HomeAdapter(this)

    override fun setupView(binder: FragmentHomeBinding) {
        binder.progress.setTransparency(1.0f)
        binder.progress.setBackColor(ContextCompat.getColor(requireContext(), R.color.colorMainDark))

        binder.progressSensor.setTransparency(1.0f)
        binder.progressSensor.setBackColor(ContextCompat.getColor(requireContext(), R.color.colorMainDark))
        clip(binder.btnSort, binder.btnFilter)
        // The toolbar dropdown opens the location chooser in the HOME flow; the context check
        // skips it when the fragment is detached.
        binder.toolbar.dropdown {
            context?.run {
                Intent(this, LocationChooserActivity::class.java).also {
                    it.putExtra("flow", LocationChooserFlow.HOME.key)
                    startActivity(it)
                }
            }
        }

        binder.btnSort.safeClick {
            vm.showSorting()
        }
        binder.btnFilter.safeClick {
            vm.showFiltering()
        }
        binder.btnAddLocations.safeClick {
            findNavController().navigate(R.id.addLocationFragment, Bundle().apply {
                putInt("flowId", 0)
            })
        }
        // Does nothing while no location is selected (id -1); it uses the activity's main nav
        // host, so the QR screen opens outside this fragment's graph.
        binder.btnAddSensors.safeClick {
            (Preference.homeLocationId).takeIf { it != -1 }?.let { locationId ->
                activity?.findNavController(R.id.navHostFragmentMain)?.run {
                    navigate(R.id.zxingQrFragment, Bundle().apply {
                        putInt("locationId", locationId)
                    })
                }
            }
        }
        // Restarting pagination before refetching makes the next page load start again from the
        // beginning; the spinner stops in hideAllLoaders once loading turns false.
        binder.swipeRefresh.setOnRefreshListener {
            vm.resetPagination()
            vm.fetchLocations()
        }

        // The empty-state refresh only refetches locations; pagination is left as it was.
        binder.emptyState.setOnRefreshListener {
            vm.fetchLocations()
        }

        // Back press finishes the host activity instead of popping this fragment.
        onBackPressed(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val callback = this
                object : OnBackPressedEnabled {
                    override fun isEnabled(enabled: Boolean) {
                        callback.isEnabled = enabled
                    }
                }
                parent.finish()
            }
        })

        // The adapter and paging hook are attached before the observers start delivering sensor
        // lists.
        setupListView()
        setupViewModel()

    }

    /**
     * The picker type is told apart by the class of action.value; the position is stored as the
     * index and also drives the list operation, and any other value type is ignored.
     */
    override fun onTickPickerItemSelected(action: TickBottomAction, position: Int) {
        action.let {
            if (it.value is HomeFilter) {
                vm.indexFilter.value = position
                vm.filterSensorList(position)
            } else if (it.value is HomeSort) {
                vm.indexSort.value = position
                vm.sortSensorList(position)
            }
        }
    }

    override fun openDevice(device: Sensor) {
        findNavController().navigate(R.id.detailSensorFragment, Bundle().apply {
            putInt("sensorId", device.id)
            putInt("location", device.location)
        })
    }

    /**
     * Deletion is not done here; it opens the options sheet, which carries the sensor id forward.
     */
    override fun deleteDevice(device: Sensor) {
        showOptions(device.id)
    }

    /**
     * Same guard as the add-sensors button: nothing happens without a selected location.
     */
    override fun addDevice() {
        (Preference.homeLocationId).takeIf { it != -1 }?.let { locationId ->
            activity?.findNavController(R.id.navHostFragmentMain)?.run {
                navigate(R.id.zxingQrFragment, Bundle().apply {
                    putInt("locationId", locationId)
                })
            }
        }
    }

    /**
     * Only DELETE is handled; the sensor id comes from the action built in showOptions.
     */
    override fun onPickerItemSelected(action: BottomAction, position: Int) {
        when (action.value) {
            SensorOptions.DELETE -> findNavController().navigate(R.id.deleteDeviceDialog, Bundle().apply {
                putInt("sensorId", action.sensorId)
            })
        }
    }

    private fun setupListView() = binding.rvHome.run {
        layoutManager = GridLayoutManager(context, 2)
        adapter = homeAdapter
        // Each page request uses the saved sort string and the view model's current filter.
        paginate {
            vm.fetchSensors(Preference.sortSensor, vm.filterForRequest())
        }
    }

    private fun setupViewModel(): HomeViewModel = vm.apply {
        // The shown location is the last one whose id matches Preference.homeLocationId; with no
        // match the title falls back and the currency tag is empty.
        locations.observeNonNull(viewLifecycleOwner) {
            updateScreenState(it.state())
            binding.toolbar.setDropdownState(it.isNotEmpty())
            val location = it.lastOrNull { it.id == Preference.homeLocationId }
            updateToolbar(location?.name ?: "")

            currencySymbol = Currency.byTag(location?.currencyLabel ?: "").symbol

            // A null location fails this check, so the empty consumption text is set only when a
            // matched location has zero active sensors.
            if (location?.sensorActiveCount == 0) {
                binding.tvTotalConsumption.text = getString(R.string.title_home_total_consumption_empty)
            }
        }

        // Below 1 kWh the value is shown in Wh with three decimals, e.g. 0.4567 kWh gives 456700
        // rounded, divided by 1000, so 456.7; otherwise kWh keeps three decimals, e.g. 12.34567
        // becomes 12.346.
        locationConsumption.observeNonNull(viewLifecycleOwner) { consumption ->
            val kwhRounded = if (consumption.currentKwh < 1) {
                val kwhRounded = (Math.round(consumption.currentKwh * 1000 * 1000) / 1000.0).toString()
                getString(R.string.format_location_consumption_wh, kwhRounded)
            } else {
                val kwhRounded = (Math.round(consumption.currentKwh * 1000) / 1000.0).toString()
                getString(R.string.format_location_consumption, kwhRounded)
            }
            // Cost keeps two decimals: 3.456 times 100 is 345.6, which rounds to 346 and is shown
            // as 3.46 after the symbol.
            val costRounded = currencySymbol + (Math.round(consumption.currentCost * 100) / 100.0)
            binding.tvTotalConsumption.text = getString(
                R.string.title_home_total_consumption,
                kwhRounded,
                costRounded
            )
        }

        sensors.observeNonNull(viewLifecycleOwner) { list ->
            binding.rvHome.setItemViewCacheSize(list.size)
            homeAdapter.updateList(list.map { sensor -> ElementSensor(sensor) })
            binding.sensorsEmptyState.showIf(homeAdapter.isEmpty())
        }

        // Saves the filter and its index: "all" is 0, "active" is 1, and any other string is 2.
        filterValue.observeNonNull(viewLifecycleOwner) {
            Preference.filterSensor = it
            when (it) {
                "all" -> {
                    Preference.filterSensorIndex = 0
                }
                "active" -> {
                    Preference.filterSensorIndex = 1
                }
                else -> {
                    Preference.filterSensorIndex = 2
                }

            }
        }
        // "-consumption" saves index 0; every other sort string saves 1.
        sortValue.observeNonNull(viewLifecycleOwner) {
            Preference.sortSensor = it
            when (it) {
                "-consumption" -> {
                    Preference.sortSensorIndex = 0
                }
                else -> {
                    Preference.sortSensorIndex = 1
                }
            }
        }
        indexSort.observeNonNull(viewLifecycleOwner) {
            updateSortState(it)
        }
        // Uses plain observe, so null can arrive; updateFilterState ignores it.
        indexFilter.observe(viewLifecycleOwner) {
            updateFilterState(it)
        }
        // Each emission of actions opens a new picker dialog.
        actionsSort.observe(viewLifecycleOwner) {
            showSortPicker(it)
        }
        actionsFilter.observe(viewLifecycleOwner) {
            showFilterPicker(it)
        }
        toolbar.observe(viewLifecycleOwner) {
            updateToolbar(it)
        }
        // Both loading flags are forwarded to the shared view model; false clears the swipe
        // spinner and hides the main progress.
        loading.observe(viewLifecycleOwner) {
            navHomeViewModel.loading.postValue(it)
            if (!it) hideAllLoaders()
        }
        sensorLoading.observeNonNull(viewLifecycleOwner) {
            navHomeViewModel.loading.postValue(it)
            if (!it) hideAllLoaders()
            binding.progressSensor.showIf(it)
        }
        // The role number is kept and checked with isOwner to enable owner features in the adapter
        // and the add-sensors button.
        owner.observeNonNull(viewLifecycleOwner) {
            ownerRole = it
            homeAdapter.setOwnerRole(ownerRole.isOwner())
            Log.d("isUserOwner", ownerRole.toString())
            renderBtnOwner(it)
        }
        dateFormat.observeNonNull(viewLifecycleOwner) {
            homeAdapter.setupSensorDateFormat(it)
        }
    }

    private fun hideAllLoaders() {
        binding.swipeRefresh.isRefreshing = false
        binding.progress.gone()
    }

    private fun renderBtnOwner(owner: Int) = binding.btnAddSensors.showIf(owner.isOwner())

    /**
     * An empty title falls back to the generic locations title.
     */
    private fun updateToolbar(text: String) = binding.toolbar.setTitle(
        text.ifEmpty {
            getString(R.string.title_your_locations)
        }
    )


    /**
     * The two branches toggle the same views in opposite ways; both stop the empty-state refresh
     * spinner.
     */
    private fun updateScreenState(state: Int) {
        this.state = state
        if (state == ENABLED_STATE) {
            binding.rvHome.visible()
            binding.containerFilters.visible()
            binding.toolbarSubstrate.visible()
            binding.tvTotalConsumption.visible()
            binding.swipeRefresh.visible()
            binding.emptyState.gone()
            binding.emptyState.isRefreshing = false
            binding.toolbar.setDropdownState(true)
        } else {
            binding.rvHome.gone()
            binding.containerFilters.gone()
            binding.toolbarSubstrate.gone()
            binding.tvTotalConsumption.gone()
            binding.tvTotalConsumption.text = getString(R.string.title_home_total_consumption_empty)
            binding.swipeRefresh.gone()
            binding.emptyState.visible()
            binding.emptyState.isRefreshing = false
            binding.toolbar.setDropdownState(false)
        }
    }

    /**
     * Looks up the HomeSort whose id equals the index; a null index or no match leaves the label
     * unchanged.
     */
    private fun updateSortState(index: Int?) = index?.let {
        HomeSort.values().lastOrNull { sort -> sort.id == it }?.let { sort ->
            binding.tvSort.text = getString(sort.title)
        }
    }

    /**
     * Same lookup for HomeFilter, showing its short label.
     */
    private fun updateFilterState(index: Int?) = index?.let {
        HomeFilter.values().lastOrNull { filter -> filter.id == it }?.let { filter ->
            binding.tvFilter.text = getString(filter.shortLabel)
        }
    }

    /**
     * Data and listener are set on the dialog instance right after show is requested, before the
     * dialog is on screen.
     */
    private fun showSortPicker(actions: List<TickBottomAction>) = TickBottomPickerDialog().apply {
        show(fm, TickBottomPickerDialog::class.java.toString())
        setData(actions)
        setListener(this@HomeFragment)
    }

    private fun showFilterPicker(actions: List<TickBottomAction>) = TickBottomPickerDialog().apply {
        show(fm, TickBottomPickerDialog::class.java.toString())
        setData(actions)
        setListener(this@HomeFragment)
    }

    /**
     * The sensor id is stored in the action so onPickerItemSelected can pass it to the delete
     * dialog.
     */
    private fun showOptions(sensorId: Int): BottomPickerDialog = BottomPickerDialog().apply {
        show(fm, BottomPickerDialog::class.java.toString())
        setData(
            listOf(
                BottomAction(value = SensorOptions.DELETE, color = R.color.colorRed, sensorId = sensorId)
            )
        )
        setListener(this@HomeFragment)
    }

    override fun onResume() {
        super.onResume()

        // The broadcast title wins; otherwise the view model's last toolbar value is used, and an
        // empty result falls back in updateToolbar.
        updateToolbar(this.location.ifEmpty {
            vm.toolbar.value ?: ""
        })
        vm.getFormat()
        // Locations, and with them the screen state and title, are refetched on every resume.
        vm.fetchLocations()
        // Labels are restored from the saved indexes, which are matched against the enum ids.
        updateSortState(Preference.sortSensorIndex)
        updateFilterState(Preference.filterSensorIndex)
    }
}
