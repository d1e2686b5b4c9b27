/*
 * Shares screen orientation, a one-shot permission-granted flag and a one-shot sensor between
 * observers; it holds no logic of its own.
 */
package com.torberel.app.ui.main

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.utils.SingleLiveEvent

class ScreenOrientationViewModel : BaseViewModel() {

    val screenOrientation = MutableLiveData<Int>()
    val onPermissionGranted = SingleLiveEvent<Boolean>()
    val onSensor = SingleLiveEvent<Sensor>()
}
