/*
 * Shows the sensors of one location in a list and sends the user's actions on to other screens.
 * setupView wires up the toolbar, pull-to-refresh, the RecyclerView and the buttons, then calls
 * setupViewModel. setupViewModel observes the view model's loading and sensors data and starts the
 * first fetch. Both the first load and every pull-to-refresh call fetchSensors with the same
 * navigation argument, locationId. The adapter calls back into openSensor and addSensor through
 * SensorListener.
 */
package com.torberel.app.ui.sensors.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentListSensorsBinding
import com.torberel.app.domain.sensor.SensorListViewModel
import com.torberel.app.ui.connect.qr.ZxingQrFragmentArgs
import com.torberel.app.ui.sensors.list.adapter.SensorAdapter
import com.torberel.app.ui.sensors.list.adapter.SensorListener
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.viewModel

class SensorsListFragment : BaseFragment<FragmentListSensorsBinding>(), SensorListener {

    val viewModel: SensorListViewModel by viewModel()
    override val vm: SensorListViewModel
        get() = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentListSensorsBinding
        get() = FragmentListSensorsBinding::inflate
    private val args: SensorsListFragmentArgs by navArgs()

    /**
     * Built once when the fragment object is created, with this fragment as its listener, so it
     * lasts as long as the fragment rather than its view.
     */
    private val sensorAdapter: SensorAdapter = SensorAdapter(this)

    override fun setupView(binder: FragmentListSensorsBinding) {
        with(binder) {
            toolbar.setup(this@SensorsListFragment)
            swipeRefresh.setOnRefreshListener { viewModel.fetchSensors(args.locationId) }

            rvSensors.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = sensorAdapter
            }

            btnAddSensors.safeClick { addSensor() }

            fab.safeClick {
                findNavController().navigate(R.id.testWifiFragment)
            }
        }
        // Observers are attached only after the views are set up, because their callbacks write to
        // the binding.
        setupViewModel()
    }

    override fun openSensor(sensor: Sensor) {
        // The sensor id goes into a plain Bundle under the key "sensorId".
        findNavController().navigate(R.id.sensorSettingFragment, Bundle().apply { putInt("sensorId", sensor.id) })
    }

    override fun addSensor() {
        // The controller is looked up for navHostFragmentMain through parent, not taken from this
        // fragment, and the QR screen receives the current locationId.
        parent.findNavController(R.id.navHostFragmentMain)
            .navigate(R.id.zxingQrFragment, ZxingQrFragmentArgs(args.locationId).toBundle())
    }

    private fun setupViewModel() = viewModel.apply {
        loading.observe(viewLifecycleOwner) {
            // A single loading flag drives the refresh spinner for both the first load and manual
            // refreshes.
            binding.swipeRefresh.isRefreshing = it
        }
        sensors.observe(viewLifecycleOwner) { list ->
            sensorAdapter.updateList(list)
            // An empty list shows the empty-state view, and any non-empty list hides it.
            binding.emptyState.showIf(list.isEmpty())
        }
        // Runs every time the view is set up, so the list reloads each time the view is recreated.
        viewModel.fetchSensors(args.locationId)
    }
}
