/*
 * Shows a sensor's consumption readings as a list under a header whose time, price and power
 * labels follow the selected period and view unit. The fragment takes its arguments from the
 * bundle built by newInstance and observes a view model shared with the activity. Sensor and
 * period updates relabel the header. Chart lists are reversed, stripped of gap entries and handed
 * to the adapter. Total and period consumption values drive the power label. setupView creates the
 * adapter before either setup step, because every observer uses it.
 */
package com.torberel.app.ui.sensors.detail.consumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentSensorConsumptionBinding
import com.torberel.app.ui.sensors.detail.adapter.SensorDataAdapter
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.utils.extensions.touchView
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.paging.pagination
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SensorConsumptionFragment : BaseFragment<FragmentSensorConsumptionBinding>() {

    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentSensorConsumptionBinding = FragmentSensorConsumptionBinding::inflate

    /**
     * Returns the same shared instance as viewModel, so the base class and this fragment work on
     * one view model.
     */
    override val vm: SensorDetailSharedViewModel
        get() = viewModel

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same data.
     */
    val viewModel: SensorDetailSharedViewModel by sharedViewModel()

    private lateinit var dataAdapter: SensorDataAdapter

    /**
     * These keys must match those written in newInstance. A missing key yields the Bundle default
     * of 0, 0L or false.
     */
    private val sensorId: Int by lazy { requireArguments().getInt("torberel_bundle_id") }
    private val startTimestamp: Long by lazy { requireArguments().getLong("startTime") }
    private val endTimestamp: Long by lazy { requireArguments().getLong("endTime") }
    private val isUpdate: Boolean by lazy { requireArguments().getBoolean("update") }

    /**
     * Holds the raw currency label used in the price header. It stays empty until a sensor with a
     * label arrives.
     */
    private var currencyStr: String = ""

    /**
     * Period codes handled here: 0 is hour, 1 is day and 3 is minute. Any other value leaves the
     * header time and price text as it was.
     */
    private var currentPeriod = 0
    /**
     * Compared against 1.0 in setupPowerState. Below it, the watt or watt-hour labels are chosen
     * instead of the larger units.
     */
    private var powerConsumption = 0.0
    private var periodTotal = 0.0

    override fun setupView(binder: FragmentSensorConsumptionBinding) {

        dataAdapter = SensorDataAdapter()

        setupDataList(binder)
        setupViewModel(binder)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view. The final
     * setupPowerState runs with period 0 and consumption 0.0, which gives the W label for "watt"
     * and the ampere label otherwise.
     */
    private fun setupViewModel(binder: FragmentSensorConsumptionBinding) = viewModel.apply {

        sensor.observeNonNull(viewLifecycleOwner) { sensor ->

            updateCurrency(sensor)
            setupPeriod(binder)
        }

        chartList.observeNonNull(viewLifecycleOwner) { list ->

            viewModel.sensor.value?.run { updateCurrency(this) }
            dateFormat.value?.run { dataAdapter.setDateFormat(this) }
            dataAdapter.updateViewUnit(viewModel.sensorViewUnit)

            binding.tvNoData.isVisible = list.isEmpty()
            binding.sensorDataHeader.root.isVisible = list.isEmpty().not()

            // Detaching and reattaching the adapter makes the RecyclerView drop its recycled
            // holders and rebind every row with the new format and unit.
            binding.rvData.adapter = null
            binding.rvData.adapter = dataAdapter
            // Reverses and then filters, so [a, gap, b] becomes [b, a].
            dataAdapter.updateList(list.reversed().convertorList())
            delay(50) {
                binding.root.touchView()
            }
        }

        // The period is stored in currentPeriod before setupPeriod runs, because setupPeriod reads
        // that field.
        period.observeNonNull(viewLifecycleOwner) { period ->

            currentPeriod = period

            setupPeriod(binder)
            dataAdapter.setCurrentPeriod(period)
            binding.rvData.adapter = null
            binding.rvData.adapter = dataAdapter
        }

        totalConsumption.observeNonNull(viewLifecycleOwner) {

            powerConsumption = it.totalConsumption

            setupPowerState(binder)

            // The list is rebuilt only when the unit has changed, reusing the last chart list held
            // by the view model.
            if (dataAdapter.viewUnit != sensorViewUnit) {

                dataAdapter.updateViewUnit(sensorViewUnit)

                binding.rvData.adapter = null
                binding.rvData.adapter = dataAdapter
                chartList.value?.run { dataAdapter.updateList(this.reversed().convertorList()) }
            }
        }

        periodConsumption.observe(viewLifecycleOwner) {
            // A null emission returns early and leaves the previous total and header unchanged.
            periodTotal = it ?: return@observe
            setupPowerState(binder)
            dataAdapter.setPeriodTotal(it)
        }


        resetPagination()

        setupPowerState(binder)
    }

    private fun setupDataList(binder: FragmentSensorConsumptionBinding) = with(binder.rvData) {

        removeAllViews()
        adapter = null
        layoutManager = LinearLayoutManager(context)
        adapter = dataAdapter

        // The loading flag is read once, at setup time, and the load-more callback is empty.
        pagination(isLoading = viewModel.loading.value ?: false) {

        }
    }

    private fun setupPeriod(binder: FragmentSensorConsumptionBinding) = with(binder.sensorDataHeader) {

        // This when has no else branch, so period 2 keeps whatever text was set before.
        when (currentPeriod) {

            0 -> {
                textTime.text = getString(R.string.sensor_header_time, "h")
                textPrice.text = getString(R.string.sensor_header_price, "hour", currencyStr)
            }
            1 -> {
                textTime.text = getString(R.string.sensor_header_time, "d")
                textPrice.text = getString(R.string.sensor_header_price, "day", currencyStr)
            }
            3 -> {
                textTime.text = getString(R.string.sensor_header_time, "m")
                textPrice.text = getString(R.string.sensor_header_price, "minute", currencyStr)
            }
        }
    }

    /**
     * The adapter receives the currency symbol resolved by Currency.byTag, while the header uses
     * the raw label text.
     */
    private fun updateCurrency(sensor: Sensor) {

        sensor.data?.currencyLabel?.run {

            val currency = Currency.byTag(this)

            dataAdapter.setCurrency(currency.symbol)

            binding.rvData.adapter = null
            binding.rvData.adapter = dataAdapter
        }

        // This runs even when the label is null, and then stores an empty string.
        currencyStr = sensor.data?.currencyLabel?.toString() ?: ""
    }

    /**
     * For hour (0) and minute (3), the label depends on the unit: "watt" gives W below 1.0 and kW
     * otherwise, and any other unit gives amperes. Every other period uses energy labels; for
     * example, 0.4 on day gives the Wh label.
     */
    private fun setupPowerState(binder: FragmentSensorConsumptionBinding) = with(binder.sensorDataHeader) {

        when (currentPeriod) {

            0 -> {

                when (viewModel.sensorViewUnit) {

                    "watt" -> textPower.text = if (powerConsumption < 1.0) getString(R.string.sensor_header_power_w)
                    else getString(R.string.sensor_header_power_kw)
                    else -> textPower.text = getString(R.string.sensor_header_power_a)
                }
            }

            3 -> {

                when (viewModel.sensorViewUnit) {

                    "watt" -> textPower.text = if (powerConsumption < 1.0) getString(R.string.sensor_header_power_w)
                    else getString(R.string.sensor_header_power_kw)
                    else -> textPower.text = getString(R.string.sensor_header_power_a)
                }

            }
            else -> textPower.text = getString(if (powerConsumption < 1.0) R.string.sensor_header_power_wh else R.string.sensor_header_power)
        }

    }

    /**
     * Removes entries flagged isGap so that they never reach the adapter.
     */
    private fun List<ReportChart>.convertorList() = this.filter { !it.isGap }

    companion object {
        @JvmStatic
        fun newInstance(
            id: Int,
            startTime: Long = 0L,
            endTime: Long = 0L,
            update: Boolean,
            period: Int = 1
        ) =
            SensorConsumptionFragment().apply {
                // startTime and endTime default to 0L. The period is stored under "chartState", a
                // key that no property of this fragment reads.
                val bundle = Bundle()
                bundle.putInt("torberel_bundle_id", id)
                bundle.putLong("startTime", startTime)
                bundle.putLong("endTime", endTime)
                bundle.putBoolean("update", update)
                bundle.putInt("chartState", period)
                arguments = bundle
            }
    }
}
