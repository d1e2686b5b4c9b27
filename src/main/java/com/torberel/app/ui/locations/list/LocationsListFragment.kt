/*
 * Shows a paged, pull-to-refresh list of locations and sends list callbacks to the detail and add
 * screens. setupView sets up the toolbar, the swipe-refresh handler and the RecyclerView's paging,
 * then registers the view model observers, then resets pagination and loads the first page. The
 * view model's loading flag drives the refresh spinner. Each emitted list is reordered so that
 * visited locations come first before it reaches the adapter.
 */
package com.torberel.app.ui.locations.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.FragmentListLocationsBinding
import com.torberel.app.domain.location.LocationsListViewModel
import com.torberel.app.ui.locations.list.adapter.LocationAdapter
import com.torberel.app.ui.locations.list.adapter.LocationListener
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.paging.paginate
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationsListFragment : BaseFragment<FragmentListLocationsBinding>(), LocationListener {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentListLocationsBinding
        get() = FragmentListLocationsBinding::inflate
    val viewModel: LocationsListViewModel by viewModel()
    override val vm: LocationsListViewModel
        get() = viewModel
    /**
     * Created with the fragment and given this fragment as its LocationListener, so item callbacks
     * land in openLocation and addLocation.
     */
    private val locationAdapter = LocationAdapter(this)

    override fun setupView(binder: FragmentListLocationsBinding) {
        binder.toolbar.setup(this)
        binder.swipeRefresh.setOnRefreshListener {
            // Resetting first makes a refresh reload from the first page instead of adding the
            // next one.
            viewModel.resetPagination()
            viewModel.fetchLocations()
        }

        binder.rvLocations.run {
            layoutManager = LinearLayoutManager(context)
            adapter = locationAdapter
            // Unlike refresh, this callback does not reset, so it continues from the view model's
            // current pagination state.
            paginate {
                viewModel.fetchLocations()
            }
        }

        setupViewModel()
        viewModel.resetPagination()
        viewModel.fetchLocations()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun openLocation(location: Location) {
        findNavController().navigate(LocationsListFragmentDirections.goToLocationDetail(location.id))
    }

    override fun addLocation() {
        findNavController().navigate(R.id.addLocationFragment, Bundle().apply { putInt("flowId", 2) })
    }

    private fun setupViewModel() = viewModel.apply {
        loading.observeNonNull(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        // Recently visited locations go first, most recent on top; the rest keep their order
        locations.observeNonNull(viewLifecycleOwner) { list ->
            val locations = list.toMutableList()
            val selectedLocations = mutableListOf<Location>()

            // Reversing puts the last stored id first, so "3;7;5" yields 5, 7, 3 ahead of the
            // rest. Ids with no matching location are skipped, as are empty segments. A repeated
            // id finds nothing the second time because its match was already removed.
            Preference.visitedLocationIds.split(";").reversed().forEach {
                val location = locations.findLast { location -> location.id.toString() == it }
                if (location != null) {
                    selectedLocations.add(location)
                    locations.remove(location)
                }
            }

            selectedLocations.addAll(locations)

            locationAdapter.updateList(selectedLocations)
        }
    }

}
