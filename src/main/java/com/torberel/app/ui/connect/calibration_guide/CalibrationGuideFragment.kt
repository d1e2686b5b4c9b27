package com.torberel.app.ui.connect.calibration_guide

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentCalibrationGuideBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.invisible
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment showing the calibration guide instructions
 */

class CalibrationGuideFragment :
    BaseFragment<FragmentCalibrationGuideBinding>() {

    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentCalibrationGuideBinding get() {
        return FragmentCalibrationGuideBinding::inflate
    }

    /**
     * Koin's sharedViewModel is scoped to the activity, so this device-setup state is shared with
     * the other connect screens.
     */
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    /**
     * Current guide step, 1 to 5. The handlers below keep it in that range, and setupSteps has a
     * branch only for these values.
     */
    private var calibrationGuideState = 1

    override fun getVM(): BaseViewModel {
        return viewModel
    }

    override fun setupView(binder: FragmentCalibrationGuideBinding) {
        clip(binding.sensorVideoView)
        binding.toolbar.back {
            findNavController().navigateUp()
        }
        setupStepsProgressController(binder)
        setupSteps(binder)
        setupSharedViewModel()
        // Each step's video loops until the step changes or the screen is left.
        binding.sensorVideoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
        }

    }

    private fun setupSharedViewModel(): DeviceSetupSharedViewModel {
        return viewModel
    }

    /**
     * Each branch sets only the views that differ from an adjacent step and relies on the rest
     * keeping the previous step's state. The state must therefore move one step at a time, as the
     * handlers do.
     */
    private fun setupSteps(binder: FragmentCalibrationGuideBinding) {
        when (calibrationGuideState) {
            1 -> {
                binder.backStep.invisible()
                binder.description.setText(R.string.calibration_guide_step_1_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_1)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.filling))
                binder.sensorVideoView.start()
                // The current step's indicator gets 2, earlier steps get 3 and the next step gets
                // 1. For example, step 2 sets ivStep1 to 3, ivStep2 to 2 and ivStep3 to 1.
                binder.ivStep1.setProgress(2)
                binder.ivStep2.setProgress(1)
                binder.ivStep3.setProgress(1)
                binder.ivStep4.setProgress(1)
                binder.ivStep5.setBackgroundResource(R.drawable.ic_rectangle)
            }
            2 -> {
                binder.backStep.visible()
                binder.description.setText(R.string.calibration_guide_step_2_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_2)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.tilt)
                )
                binder.sensorVideoView.start()
                binder.ivStep1.setProgress(3)
                binder.ivStep2.setProgress(2)
                binder.ivStep3.setProgress(1)
            }
            3 -> {
                binder.description.setText(R.string.calibration_guide_step_3_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_3)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.fill_2)
                )
                binder.sensorVideoView.start()
                binder.ivStep2.setProgress(3)
                binder.ivStep3.setProgress(2)
                binder.ivStep4.setProgress(1)
            }
            4 -> {
                binder.nextStep.visible()
                binder.description.setText(R.string.calibration_guide_step_4_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_4)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.data_confirm))
                binder.sensorVideoView.start()
                binder.ivStep3.setProgress(3)
                binder.ivStep4.setProgress(2)
                binder.ivStep5.setBackgroundResource(R.drawable.ic_rectangle)
            }
            5 -> {
                binder.nextStep.invisible()
                binder.description.setText(R.string.calibration_guide_step_5_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_5)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.confirm))
                binder.sensorVideoView.start()
                binder.ivStep4.setProgress(3)
                binder.ivStep5.setBackgroundResource(R.drawable.ic_rectangle_active)
            }
        }
    }

    private fun setupStepsProgressController(binder: FragmentCalibrationGuideBinding) {
        // Skip and Proceed do the same thing. They clear the first-connect flag, send calibration
        // start with 1, then return to the previous screen.
        binder.btnSkip.safeClick {
            viewModel.isFirstConnect = false
            viewModel.sendCalibrStart(1)
            findNavController().navigateUp()
        }

        // Advances up to step 5. updateScreen still runs on the last step, so the buttons always
        // match the state.
        binder.btnNext.safeClick {
            if (calibrationGuideState != 5) {
                calibrationGuideState++
                setupSteps(binder)
            }
            updateScreen(binder)
        }

        binder.btnProceed.safeClick {
            viewModel.isFirstConnect = false
            viewModel.sendCalibrStart(1)
            findNavController().navigateUp()
        }

        // Going back stops at step 1, and the buttons are refreshed after each move.
        binder.backStep.safeClick {
            if (calibrationGuideState != 1) {
                calibrationGuideState--
                setupSteps(binder)
                updateScreen(binder)
            }
        }

        // Going forward stops at step 5.
        binder.nextStep.safeClick {
            if (calibrationGuideState != 5) {
                calibrationGuideState++
                setupSteps(binder)
                updateScreen(binder)
            }
        }
    }

    /**
     * On step 5, Next and Skip are hidden and Proceed is shown. Every other step shows the
     * reverse.
     */
    private fun updateScreen(binder: FragmentCalibrationGuideBinding) {
        if (calibrationGuideState == 5) {
            binder.btnNext.gone()
            binder.btnSkip.gone()
            binder.btnProceed.visible()
        } else {
            binder.btnNext.visible()
            binder.btnSkip.visible()
            binder.btnProceed.gone()
        }
    }

    /**
     * Restarts the current step's video when the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        binding.sensorVideoView.start()

    }
}
