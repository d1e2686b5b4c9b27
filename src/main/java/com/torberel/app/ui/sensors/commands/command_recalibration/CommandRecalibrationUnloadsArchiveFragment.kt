/*
 * Shows the progress of a recalibration command and moves to the connect-sensor screen when that
 * progress reaches 100 percent. setupView first disables Start and points it at the connect
 * screen, then subscribes to the shared command view model's LiveData for the view's lifecycle.
 * setProgressBarState turns each progress update into a whole percentage and draws it on the bar
 * and the label. At 100 it schedules a delayed navigation and enables Start. The connectScheduled
 * flag keeps its value across updates, so that navigation is scheduled only once.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentRecalibrateUnloadsBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.ui.sensors.detail.model.ProgressBarObject
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommandRecalibrationUnloadsArchiveFragment :
    BaseFragment<FragmentRecalibrateUnloadsBinding>() {
    companion object{
        var instruction: Int = 3
    }

    var commandIsSucc: Boolean = false
    /**
     * Set by the first update that reaches 100 and not cleared anywhere in this class, so later
     * 100 percent updates only re-enable Start.
     */
    private var connectScheduled: Boolean = false
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()
    override val vm: BaseViewModel
        get() = viewModel

    private val args: CommandRecalibrationUnloadsArchiveFragmentArgs by navArgs()
    private val sensorId: Int by lazy { args.sensorId }

    override val inflater: (
        LayoutInflater, ViewGroup?, Boolean,
    ) -> FragmentRecalibrateUnloadsBinding
        get() = FragmentRecalibrateUnloadsBinding::inflate

    override fun setupView(binder: FragmentRecalibrateUnloadsBinding) {
        validateBtnNext(false)
        binder.btnStart.safeClick {
            // Manual path to the same destination that the 100 percent branch reaches on its own.
            findNavController().navigate(R.id.connectSensorFragment)
        }
        setupViewModel()
    }

    private fun setupViewModel()= viewModel
        .apply {

            progressObject.observeNonNull(viewLifecycleOwner){
                Log.d("progressBar",viewModel.progressObject.toString())
                // While commandIsSucc is true, incoming progress is ignored and the bar keeps its
                // last value.
                if (!commandIsSucc) {
                    setProgressBarState(it)
                }
            }
            commandObject.observeNonNull(viewLifecycleOwner) {
            }
        }

    private fun setProgressBarState( progressObject: ProgressBarObject) {
        val pointProgress = progressObject.progressPoint
        val pointProgressNumber = pointProgress.number
        val pointProgressAmount = pointProgress.amount
        // The multiplication comes before the division so integer division keeps the percentage,
        // for example 3 of 4 gives 300 / 4 = 75 and 1 of 3 gives 33. A null amount or a null
        // number yields 0.
        val progress =  if (pointProgressAmount!=null){ pointProgressNumber?.times(100)?.div(pointProgressAmount) ?: 0 } else { 0 }
        binding.apply {
            progressBar.setProgress(  progress, true)
            percent.text="$progress%"
            // Reads back the value just set. At exactly 100 it moves to the connect screen once,
            // after 500 ms, and enables Start.
            if (progressBar.progress==100) {
                if (!connectScheduled) {
                    // The flag is raised before the delayed call, so updates that arrive during
                    // the 500 ms do not queue a second navigate.
                    connectScheduled = true
                    delay(500) {
                        findNavController().navigate(R.id.connectSensorFragment)
                    }
                }
                validateBtnNext(true)}
        }
    }

    /**
     * Turns Start off during setup and on once progress has reached 100.
     */
    private fun validateBtnNext(isValidNow:Boolean) {
        binding.btnStart.isEnabled = isValidNow
    }
}
