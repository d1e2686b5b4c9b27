/*
 * Holds one-shot events that the scan dialogs send to observers: closed, or go on to scan.
 */
package com.torberel.app.ui.connect.qr

import androidx.lifecycle.ViewModel
import com.torberel.app.utils.SingleLiveEvent

class ScanSensorSharedViewModel : ViewModel() {
    val onDismiss = SingleLiveEvent<Unit>()
    val onScan = SingleLiveEvent<Unit>()

}
