package com.torberel.app.ui.sensors.detail.analytic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentSensorAnalyticsBinding
import com.torberel.app.ui.sensors.detail.adapter.SensorAnalyticDataAdapter
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.usecases.socket.ReportSocketProtocol
import com.torberel.app.utils.extensions.observeNonNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The data page of the sensor detail pager in analytic mode: the live points the shared view
 * model receives from the socket, newest first.
 */
class SensorAnalyticsFragment : BaseFragment<FragmentSensorAnalyticsBinding>() {

    val viewModel: SensorDetailSharedViewModel by sharedViewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorAnalyticsBinding =
        FragmentSensorAnalyticsBinding::inflate

    private val analyticDataAdapter = SensorAnalyticDataAdapter()

    /**
     * Every point received so far, oldest first. Socket batches can repeat earlier points, which
     * are kept once.
     */
    private val points = mutableListOf<ReportSocketProtocol>()

    companion object {
        @JvmStatic
        fun newInstance(): SensorAnalyticsFragment {
            val fragment = SensorAnalyticsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getVM(): SensorDetailSharedViewModel = viewModel

    override fun setupView(binder: FragmentSensorAnalyticsBinding) {
        binder.rvData.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = analyticDataAdapter
        }
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {
        dateFormat.observeNonNull(viewLifecycleOwner) {
            analyticDataAdapter.dateFormat = it
            // Holders keep the format they were created with, so reattaching the adapter
            // recreates them with the new one.
            binding.rvData.adapter = null
            binding.rvData.adapter = analyticDataAdapter
        }
        realTimeData.observeNonNull(viewLifecycleOwner) { list ->
            list.forEach { item ->
                if (points.none { it.data.unixTime == item.data.unixTime && it.data.value == item.data.value })
                    points.add(item)
            }
            analyticDataAdapter.updateList(points.reversed())
        }
    }
}
