/*
 * Exposes the generated binding's inflate as a function value, the same factory shape the
 * fragment's inflater property uses.
 */
package com.torberel.app.ui.sensors.detail.charter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.databinding.FragmentSensorCharterBinding

internal val sensorCharterInflater: (LayoutInflater, ViewGroup?, Boolean) -> (FragmentSensorCharterBinding) =
    FragmentSensorCharterBinding::inflate
