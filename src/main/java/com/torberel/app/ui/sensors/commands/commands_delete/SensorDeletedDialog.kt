/*
 * Shows a one-button dialog that tells the user a named sensor was deleted, reading the name from
 * its navigation arguments and closing when the button is pressed.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogSensorDeletedBinding
import com.torberel.app.utils.extensions.safeClick

class SensorDeletedDialog : BaseDialogFragment<DialogSensorDeletedBinding>() {
    private val args: SensorDeletedDialogArgs by navArgs()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSensorDeletedBinding =
        DialogSensorDeletedBinding::inflate

    override fun setupView(binder: DialogSensorDeletedBinding) = binding.run {
        tvContent.text = getString(R.string.format_sensor_deleted, args.sensorName)

        // Dismissing with state loss allowed keeps the close from throwing if the click arrives
        // after the host has saved its state.
        btnOk.safeClick {
            dismissAllowingStateLoss()
        }
    }
}
