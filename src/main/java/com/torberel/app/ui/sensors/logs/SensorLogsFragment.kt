/*
 * Shows the logs of one sensor in a vertical list, with a progress indicator while they load. The
 * sensor id comes from the navigation arguments. setupView wires the toolbar, the list and the
 * observers. Every onResume asks the view model for that sensor's logs, which then reach the
 * adapter through the logs LiveData.
 */
package com.torberel.app.ui.sensors.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentSensorLogsBinding
import com.torberel.app.ui.sensors.logs.adapter.LogsAdapter
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.viewModel

class SensorLogsFragment : BaseFragment<FragmentSensorLogsBinding>() {
    val viewModel: SensorLogsViewModel by viewModel()
    private val logsAdapter = LogsAdapter()
    private val args: SensorLogsFragmentArgs by navArgs()
    /**
     * Read lazily, so the arguments are parsed on first use, when onResume first calls
     * fetchSensorLogs.
     */
    private val sensorId: Int by lazy { args.sensorId }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorLogsBinding =
        FragmentSensorLogsBinding::inflate
    override val vm: SensorLogsViewModel
        get() = viewModel

    override fun setupView(binder: FragmentSensorLogsBinding) {
        with(binder) {
            toolbar.setup(this@SensorLogsFragment)
            rvLogs.layoutManager = LinearLayoutManager(rvLogs.context)
            rvLogs.adapter = logsAdapter
            setupViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once in setup reloads the logs each time the screen comes back
        // to the foreground.
        viewModel.fetchSensorLogs(sensorId)
    }

    private fun setupViewModel() = viewModel.apply {
        // Tied to viewLifecycleOwner, so this must run from setupView once the view exists; each
        // non-null loading value toggles the progress view.
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
        // Each emitted list replaces the adapter's contents.
        logs.observe(viewLifecycleOwner) {
            logsAdapter.updateList(it)
        }
    }
}
