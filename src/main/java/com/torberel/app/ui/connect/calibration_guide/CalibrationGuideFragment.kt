/*
 * Walks the user through a five-step calibration guide. Each step shows a description, a step
 * label, a looping instructional video and a row of progress indicators. calibrationGuideState
 * holds the current step. The click handlers wired in setupStepsProgressController move it forward
 * or back, then setupSteps redraws the step content and updateScreen swaps the bottom buttons.
 * Skip and proceed both set isFirstConnect to false on the shared view model, call
 * sendCalibrStart(1) and navigate up.
 */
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
import com.torberel.app.utils.Constants.CircleProgressBar.FINISH
import com.torberel.app.utils.Constants.CircleProgressBar.SELECTED
import com.torberel.app.utils.Constants.CircleProgressBar.UNSELECTED
import com.torberel.app.utils.Constants.GuideState.FIFTH_STEP
import com.torberel.app.utils.Constants.GuideState.FIRST_STEP
import com.torberel.app.utils.Constants.GuideState.FOURTH_STEP
import com.torberel.app.utils.Constants.GuideState.SECOND_STEP
import com.torberel.app.utils.Constants.GuideState.THIRD_STEP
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

    /**
     * Supplies BaseFragment with the generated binding's inflate function, which takes the
     * inflater, the parent group and the attach-to-parent flag.
     */
    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentCalibrationGuideBinding get() {
        return FragmentCalibrationGuideBinding::inflate
    }

    /**
     * Koin's sharedViewModel resolves this from the host activity, so the isFirstConnect change
     * made here is seen by other fragments of that activity.
     */
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    /**
     * Holds the current step only in this field, so a new fragment instance starts again at
     * FIRST_STEP.
     */
    private var calibrationGuideState = FIRST_STEP

    override fun getVM(): BaseViewModel {
        return viewModel
    }

    /**
     * Wires the handlers, then renders the initial step. The prepared listener applies to each
     * video that setupSteps later loads, so every step's clip loops until the step changes.
     */
    override fun setupView(binder: FragmentCalibrationGuideBinding) {
        clip(binding.sensorVideoView)
        binding.toolbar.back {
            findNavController().navigateUp()
        }
        setupStepsProgressController(binder)
        setupSteps(binder)
        setupSharedViewModel()
        binding.sensorVideoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
        }

    }

    private fun setupSharedViewModel(): DeviceSetupSharedViewModel {
        return viewModel
    }

    /**
     * Each branch sets the texts, loads a raw video through an android.resource URI built from
     * parent's package name and the resource id, and starts it. It then updates only the
     * indicators around the current step, and it also resets the step after it, so moving back
     * restores that step. For example, going from FIFTH_STEP back to FOURTH_STEP turns ivStep5
     * back to ic_rectangle. A value that matches no constant leaves the screen unchanged.
     */
    private fun setupSteps(binder: FragmentCalibrationGuideBinding) {
        when (calibrationGuideState) {
            FIRST_STEP -> {
                // The back control is hidden only on the first step. SECOND_STEP shows it again,
                // and later steps leave it alone because they can only be reached through step 2.
                binder.backStep.invisible()
                binder.description.setText(R.string.calibration_guide_step_1_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_1)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.filling))
                binder.sensorVideoView.start()
                // The current step's indicator gets SELECTED, earlier steps get FINISH and the next
                // step gets UNSELECTED. For example, step 2 sets ivStep1 to FINISH, ivStep2 to
                // SELECTED and ivStep3 to UNSELECTED.
                binder.ivStep1.setProgress(SELECTED)
                binder.ivStep2.setProgress(UNSELECTED)
                binder.ivStep3.setProgress(UNSELECTED)
                binder.ivStep4.setProgress(UNSELECTED)
                // Step 5's indicator is drawn with a background drawable rather than setProgress,
                // and only FIFTH_STEP switches it to ic_rectangle_active.
                binder.ivStep5.setBackgroundResource(R.drawable.ic_rectangle)
            }
            SECOND_STEP -> {
                binder.backStep.visible()
                binder.description.setText(R.string.calibration_guide_step_2_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_2)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.tilt)
                )
                binder.sensorVideoView.start()
                binder.ivStep1.setProgress(FINISH)
                binder.ivStep2.setProgress(SELECTED)
                binder.ivStep3.setProgress(UNSELECTED)
            }
            THIRD_STEP -> {
                binder.description.setText(R.string.calibration_guide_step_3_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_3)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.fill_2)
                )
                binder.sensorVideoView.start()
                binder.ivStep2.setProgress(FINISH)
                binder.ivStep3.setProgress(SELECTED)
                binder.ivStep4.setProgress(UNSELECTED)
            }
            FOURTH_STEP -> {
                // Shown here so that backing out of FIFTH_STEP, which hides it, brings it back.
                binder.nextStep.visible()
                binder.description.setText(R.string.calibration_guide_step_4_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_4)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.data_confirm))
                binder.sensorVideoView.start()
                binder.ivStep3.setProgress(FINISH)
                binder.ivStep4.setProgress(SELECTED)
                binder.ivStep5.setBackgroundResource(R.drawable.ic_rectangle)
            }
            FIFTH_STEP -> {
                binder.nextStep.invisible()
                binder.description.setText(R.string.calibration_guide_step_5_description)
                binder.stepNumber.setText(R.string.calibration_guide_step_5)
                binder.sensorVideoView.setVideoURI(Uri.parse("android.resource://" + parent.packageName + "/" + R.raw.confirm))
                binder.sensorVideoView.start()
                binder.ivStep4.setProgress(FINISH)
                binder.ivStep5.setBackgroundResource(R.drawable.ic_rectangle_active)
            }
        }
    }

    private fun setupStepsProgressController(binder: FragmentCalibrationGuideBinding) {
        // Skip and proceed run the same finishing sequence. Which of them the user sees depends on
        // updateScreen.
        binder.btnSkip.safeClick {
            viewModel.isFirstConnect = false
            viewModel.sendCalibrStart(1)
            findNavController().navigateUp()
        }

        // At FIFTH_STEP the state stays put, but updateScreen still runs, so the button set is
        // refreshed on every press.
        binder.btnNext.safeClick {
            if (calibrationGuideState != FIFTH_STEP) {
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

        // Stops at FIRST_STEP. Stepping back from FIFTH_STEP makes updateScreen show btnNext and
        // btnSkip again and hide btnProceed.
        binder.backStep.safeClick {
            if (calibrationGuideState != FIRST_STEP) {
                calibrationGuideState--
                setupSteps(binder)
                updateScreen(binder)
            }
        }

        // Behaves like btnNext, except that updateScreen runs only when the step actually
        // advances.
        binder.nextStep.safeClick {
            if (calibrationGuideState != FIFTH_STEP) {
                calibrationGuideState++
                setupSteps(binder)
                updateScreen(binder)
            }
        }
    }

    /**
     * Only at FIFTH_STEP is btnProceed the visible action. For example, advancing from FOURTH_STEP
     * to FIFTH_STEP hides btnNext and btnSkip and shows btnProceed.
     */
    private fun updateScreen(binder: FragmentCalibrationGuideBinding) {
        if (calibrationGuideState == FIFTH_STEP) {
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
     * The video URI set by setupSteps stays on the view, so this replays the clip of the step the
     * user was on.
     */
    override fun onResume() {
        super.onResume()
        binding.sensorVideoView.start()

    }
}
