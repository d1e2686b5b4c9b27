/*
 * Shows a sensor's events in a RecyclerView, using a view model shared through Koin with other
 * fragments in the same host. setupView attaches the layout manager and adapter before it starts
 * observing, so the adapter is already in place when lists arrive. Two LiveData streams feed the
 * adapter: one with the event list and one with the date format.
 */
package com.torberel.app.ui.sensors.detail.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentSensorEventsBinding
import com.torberel.app.ui.sensors.detail.adapter.SensorEventAdapter
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SensorEventsFragment : BaseFragment<FragmentSensorEventsBinding>() {
    val viewModel: SensorDetailSharedViewModel by sharedViewModel()
    private val eventAdapter = SensorEventAdapter()
    /**
     * Keeps the last date format received from the view model; it stays empty until the first
     * emission.
     */
    private var dateFormatStroke = ""

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorEventsBinding =
        FragmentSensorEventsBinding::inflate

    companion object {
        @JvmStatic
        fun newInstance(): SensorEventsFragment {
            val fragment = SensorEventsFragment()
            val args = Bundle()
            // The Bundle is empty, since the fragment takes no parameters.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getVM(): SensorDetailSharedViewModel {
        return viewModel
    }

    override fun setupView(binder: FragmentSensorEventsBinding) {
        setupEventList()
        setupViewModel()
    }

    private fun setupEventList() {
        binding.rvEvents.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = eventAdapter
        }
    }

    /**
     * getVM never returns null here, so the safe call always runs; observers are tied to
     * viewLifecycleOwner, so they are removed with the view and a recreated view does not
     * subscribe twice.
     */
    private fun setupViewModel() = getVM()?.apply {
        eventList.observe(viewLifecycleOwner) { list ->
            binding.tvNoEvents.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            eventAdapter.updateList(list)
        }
        dateFormat.observe(viewLifecycleOwner) {
            dateFormatStroke = it
            eventAdapter.setDateFormat(dateFormatStroke)
        }
    }
}
