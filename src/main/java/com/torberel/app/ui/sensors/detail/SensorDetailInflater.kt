/*
 * Inflates the sensor detail layout binding from the given inflater and optional container; the
 * flag decides whether the inflated root is attached to that container right away.
 */
package com.torberel.app.ui.sensors.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import com.torberel.app.databinding.FragmentSensorDetailBinding

object SensorDetailInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorDetailBinding {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentSensorDetailBinding =
        FragmentSensorDetailBinding.inflate(inflater, container, attachToRoot)
}
