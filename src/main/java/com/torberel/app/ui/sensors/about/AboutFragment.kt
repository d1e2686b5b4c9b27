/*
 * Shows one sensor's details on an about screen: name, battery, MAC, IP, MCU, Wi‑Fi version,
 * hardware model and manufacture time. setupView first observes the shared settings view model's
 * sensor LiveData, then asks it to fetch the sensor with the navigation argument id, and each
 * emitted Sensor is rendered by updateUi. SensorObject updates from AboutViewModel.aboutInfo only
 * cause a refetch for the same sensor id. On each resume the fields are reset to dashes and then
 * refilled from the cached sensor, if one exists.
 */
package com.torberel.app.ui.sensors.about

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentAboutBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.parseDate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutFragment : BaseFragment<FragmentAboutBinding>() {
    override val vm: BaseViewModel?
        get() = null
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAboutBinding
        get() = FragmentAboutBinding::inflate

    val viewModel: AboutViewModel by viewModel()
    val sharedViewModel: SensorSettingSharedViewModel by sharedViewModel()
    val detailViewModel: SensorDetailSharedViewModel by sharedViewModel()
    private val args: AboutFragmentArgs by navArgs()

    /**
     * Read once from the navigation arguments on first use; both the initial fetch and the id
     * filter for updates use this value.
     */
    private val sensorId by lazy { args.sensorId }

    override fun onResume() {
        super.onResume()
        clearInfo()
    }

    override fun setupView(binder: FragmentAboutBinding) {
        // The observer is attached before fetchSensor runs, so the fetched sensor reaches updateUi
        // through the observer rather than being read directly here.
        setupSharedViewModel(binder)
        sharedViewModel.fetchSensor(sensorId)
        binder.toolbar.setup(this)
        setupViewModel(binder)
    }

    @SuppressLint("SetTextI18n")
    private fun setupViewModel(binder: FragmentAboutBinding) = viewModel.apply {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        aboutInfo.observeNonNull(viewLifecycleOwner) { sensorData ->
            updateSocketUi(binder, sensorData)
        }
    }

    private fun setupSharedViewModel(binder: FragmentAboutBinding) = sharedViewModel.apply {
        sensor.observeNonNull(viewLifecycleOwner) { sensorData ->
            updateUi(binder, sensorData)
        }
    }

    /**
     * The dashes stay only if the shared view model has no sensor yet. Otherwise updateUi
     * overwrites every field straight away.
     */
    private fun clearInfo() {
        binding.apply {
            sensorNameInfo.text = getString(R.string.dashLine)
            batteryLevelInfo.text = getString(R.string.dashLine)
            macAddressInfo.text = getString(R.string.dashLine)
            ipAddressInfo.text = getString(R.string.dashLine)
            mcuInfo.text = getString(R.string.dashLine)
            wifiInfo.text = getString(R.string.dashLine)
            hardwareVersionInfo.text = getString(R.string.dashLine)
            manufacturedAtInfo.text = getString(R.string.dashLine)
        }
        sharedViewModel.sensor.value?.let {
            updateUi(binding, it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUi(
        binder: FragmentAboutBinding,
        sensorData: Sensor
    ) {
        binder.apply {
            sensorNameInfo.text = sensorData.name ?: getString(R.string.dashLine)
            // A missing data block or battery value shows as "0%", not a dash.
            batteryLevelInfo.text = "${sensorData.data?.battery ?: 0}%"
            // This is the only field with no dash fallback.
            macAddressInfo.text = sensorData.macAddress
            ipAddressInfo.text = sensorData.data?.internalIp
                ?: getString(R.string.dashLine)
            mcuInfo.text = sensorData.data?.mcu ?: getString(R.string.dashLine)
            wifiInfo.text = sensorData.data?.version
                ?: getString(R.string.dashLine)
            hardwareVersionInfo.text =
                sensorData.data?.manufacturedRecord?.modelNumber ?: getString(
                    R.string.dashLine
                )
            // If no date format has been published yet, the whole expression yields "" and the
            // field is blanked rather than dashed.
            val manufacturedAt = detailViewModel.dateFormat.value?.let { dateFormat ->
                val manufacturedAtUiFormat = (if (dateFormat == "en-US") {
                    sensorData.data?.manufacturedRecord?.manufacturedAt?.let { manufacturedAt ->
                        manufacturedAt.parseDate("MMM d, yyyy 'at' h:mm a")
                            ?.replace("am", "AM")?.replace("pm", "PM")
                    }
                } else {
                    sensorData.data?.manufacturedRecord?.manufacturedAt?.parseDate("dd MMM, yyyy 'at' HH:mm")
                }) ?: ""

                // This uses the same output patterns but passes "yyyy-MM-dd'T'HH:mm:ss'Z'" as an
                // extra argument. It is used only when the first attempt gives an empty or null
                // result.
                val manufacturedAtFormat = (if (dateFormat == "en-US") {
                    sensorData.data?.manufacturedRecord?.manufacturedAt?.let { manufacturedAt ->
                        manufacturedAt.parseDate("MMM d, yyyy 'at' h:mm a", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                            ?.replace("am", "AM")?.replace("pm", "PM")
                    }
                } else {
                    sensorData.data?.manufacturedRecord?.manufacturedAt?.parseDate("dd MMM, yyyy 'at' HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                }) ?: ""

                // First non-empty parse result wins, otherwise a dash
                manufacturedAtUiFormat.ifEmpty {
                    manufacturedAtFormat.ifEmpty { getString(R.string.dashLine) }
                }
            } ?: ""
            manufacturedAtInfo.text = manufacturedAt
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSocketUi(
        binder: FragmentAboutBinding,
        sensorData: SensorObject
    ) {
        // Updates for other sensors are ignored. A match triggers a fresh fetch, whose result
        // comes back through the sensor observer to updateUi.
        if (sensorData.sensor.id == sensorId) sharedViewModel.fetchSensor(sensorId)
    }
}
