/*
 * Checks a runtime permission and, if it is missing, may open the system request dialog. The Int
 * it returns reflects only the state at call time; the user's answer arrives later through the
 * activity's permission-result callback, with request code 1.
 */
package com.torberel.app.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class Permissions(private val activity: Activity) {
    fun requestLocation(): Int {
        return if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is made only when no rationale is due. If one is due, nothing is
            // requested, and the caller still gets DENIED.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1
                )
            }
            DENIED
        } else {
            ACCEPTED
        }
    }

    /**
     * Works the same way as requestLocation but for the camera permission, and uses the same
     * request code, 1.
     */
    fun requestCamera(): Int {
        return if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.CAMERA)
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.CAMERA), 1
                )
            }
            DENIED
        } else {
            ACCEPTED
        }
    }

    companion object {
        const val ACCEPTED = 1
        const val DENIED = 0
    }
}
