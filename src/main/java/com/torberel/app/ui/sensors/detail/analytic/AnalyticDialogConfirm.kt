/*
 * A confirmation dialog for a sensor's analytic mode. The analyticMode navigation argument decides
 * whether the confirm button can be used. Confirm reports true and cancel reports false to the
 * listener, if one is set, and each then closes the dialog.
 */
package com.torberel.app.ui.sensors.detail.analytic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogConfirmSensorBinding
import com.torberel.app.ui.sensors.detail.listener.AnalyticDialogListener
import com.torberel.app.utils.extensions.safeClick

class AnalyticDialogConfirm : BaseDialogFragment<DialogConfirmSensorBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogConfirmSensorBinding
        get() = DialogConfirmSensorBinding::inflate
    private var listener: AnalyticDialogListener? = null
    private val args: AnalyticDialogConfirmArgs by navArgs()
    /**
     * This is read lazily, on first use in setupView. If the argument is missing at that point,
     * AnalyticDialogConfirmArgs.fromBundle throws.
     */
    private val isSensorAnalyticMode by lazy { args.analyticMode }
    override fun setupView(binder: DialogConfirmSensorBinding) {
        checkAnalyticMode(binder)
        cancelAnalyticMode(binder)
        binder.btnConfirm.apply {
            // When analyticMode is false, the button is disabled, so this handler cannot fire and
            // only cancel reports a choice.
            safeClick {
                listener?.isAnalyticOn(true)
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has already been saved, instead of throwing.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun checkAnalyticMode(binder: DialogConfirmSensorBinding) {
        if (isSensorAnalyticMode) {
            binder.btnConfirm.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binder.btnConfirm.apply {
                isEnabled = false
                isClickable = false
            }
        }
    }

    /**
     * Cancel reports false whatever the value of analyticMode.
     */
    private fun cancelAnalyticMode(binder: DialogConfirmSensorBinding) {
        binder.btnCancel.apply {
            safeClick {
                listener?.isAnalyticOn(false)
                dismissAllowingStateLoss()
            }
        }
    }
}
