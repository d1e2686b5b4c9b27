/*
 * Scans a QR code with the camera, checks the text as a MAC address and routes the user according
 * to whether the shared device-setup view model reports that device as existing. setupView wires
 * the observers: a dismiss event from the scan-sensor shared model navigates up, and its scan
 * event starts one QR decode. The decoded text waits in scanResult from barcodeResult until the
 * isExists callback reads it. The camera is paused and resumed with the fragment lifecycle.
 */
package com.torberel.app.ui.connect.qr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentZxingBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.validation.Validator
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ZxingQrFragment :
    BaseFragment<FragmentZxingBinding>(),
    BarcodeCallback {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentZxingBinding
        get() = FragmentZxingBinding::inflate
    override val vm: BaseViewModel
        get() = sharedViewModel

    private val args: ZxingQrFragmentArgs by navArgs()
    private val locationId by lazy { args.locationId }
    /**
     * Kept on the fragment instance, so the guide dialog is shown only on the first setupView, not
     * again when the view is recreated.
     */
    private var isFirstConnect = true
    private var scanResult = ""
    private val scanSensorSharedViewModel: ScanSensorSharedViewModel by sharedViewModel()
    private val sharedViewModel by sharedViewModel<DeviceSetupSharedViewModel>()
    private var torch = false

    override fun setupView(binder: FragmentZxingBinding) {

        // Cleared so that an earlier MAC does not remain until a new scan is accepted.
        SensorConfig.mac = ""
        scanSensorSharedViewModel.onDismiss.observeNonNull(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        scanSensorSharedViewModel.onScan.observeNonNull(viewLifecycleOwner) {
            initQR()
        }
        // A false value means a new device: the scanned MAC is stored in both the view model and
        // SensorConfig before the instruction dialog opens with the same locationId.
        sharedViewModel.isExists.observe(viewLifecycleOwner) { exists ->
            if (!exists) {
                sharedViewModel.mac = scanResult
                SensorConfig.mac = scanResult
                sharedViewModel.showDialog = true
                findNavController().navigate(
                    R.id.dialogUserInstruction,
                    bundleOf("locationId" to locationId)
                )
            } else {
                // Resumes the camera preview before the already-added dialog is shown.
                binding.scanner.resume()
                findNavController().navigate(R.id.sensorAddedDialog)
            }
        }

        parent.permissions.requestCamera()
        binder.toolbar.setup(this)

        binder.btnTorch.safeClick {

            // The scanner is never asked for its torch state, so this flag alone decides which
            // call toggles it.
            torch = !torch
            if (torch) binder.scanner.setTorchOn() else binder.scanner.setTorchOff()
        }
        binder.btnBack.safeClick {
            findNavController().navigate(
                R.id.connectScanFragment,
                bundleOf("locationId" to locationId)
            )
        }
        if (isFirstConnect) {
            showGuideDialog()
            isFirstConnect = false
        }
    }

    private fun initQR() {
        binding.scanner.barcodeView.decoderFactory =
            DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
        binding.scanner.initializeFromIntent(requireActivity().intent)
        // Reports only one result to barcodeResult, so another decode needs another onScan event.
        binding.scanner.decodeSingle(this)
        binding.scanner.setStatusText("")
    }

    override fun onPause() {
        binding.scanner.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun barcodeResult(result: BarcodeResult) {
        vibratePhone()
        // Kept for the isExists observer, which receives the answer to sendMacAddress later.
        scanResult = result.toString()
        // Invalid text goes straight to the wrong-QR dialog, and the view model is never
        // contacted.
        if (Validator.macAddress(scanResult).isValid) {
            sharedViewModel.sendMacAddress(scanResult)
        } else findNavController().navigate(R.id.wrongQrDialog)
    }

    private fun showGuideDialog() {
        ScanSensorGuide().show(
            fm,
            ScanSensorGuide::class.java.toString()
        )
    }
}
