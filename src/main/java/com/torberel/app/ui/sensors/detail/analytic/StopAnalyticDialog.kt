/*
 * Confirmation dialog for stopping a sensor's modes: on confirm it reads the sensor held by the
 * shared detail view model and asks the commands view model to create one command per active mode,
 * then closes.
 */
package com.torberel.app.ui.sensors.detail.analytic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogStopAnalyticBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StopAnalyticDialog : BaseDialogFragment<DialogStopAnalyticBinding>() {

    /**
     * Koin's sharedViewModel gives both view models the host activity's scope, so this dialog sees
     * the detail screen's current sensor.
     */
    val detailViewModel: SensorDetailSharedViewModel by sharedViewModel()
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()

    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogStopAnalyticBinding = DialogStopAnalyticBinding::inflate

    override fun setupView(binder: DialogStopAnalyticBinding) {
        with(binder) {
            btnCancel.safeClick {
                dismissAllowingStateLoss()
            }
            btnStop.safeClick {
                // Send a command for each mode that is currently active
                detailViewModel.sensor.value?.let {
                    // The checks are independent: with both modes on, command 21 then command 6 is
                    // created; null data or event skips both.
                    if (it.data?.event?.analyticMode == true) {
                        viewModel.createCommand(21)
                    }
                    if (it.data?.event?.onlineMode == true) {
                        viewModel.createCommand(6)
                    }
                }
                // Runs even when the sensor value is null and no command was sent.
                dismiss()
            }
        }
    }
}
