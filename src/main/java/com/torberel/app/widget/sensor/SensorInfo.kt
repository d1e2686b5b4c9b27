/*
 * Maps each sensor status to the drawable it shows. BATTERY, BATTERY_FULL, NOT_CHARGING and
 * LOW_BATTERY share one battery icon, so the icon alone does not identify the status.
 */
package com.torberel.app.widget.sensor

import androidx.annotation.DrawableRes
import com.torberel.app.R

enum class SensorInfo(@DrawableRes val icon: Int) {

    OFF(R.drawable.ic_sensor_off),
    ON(R.drawable.ic_sensor_on),
    BATTERY(R.drawable.ic_battery),
    BATTERY_FULL(R.drawable.ic_battery),
    SYNC_ERROR(R.drawable.ic_sync_error),
    CHARGING(R.drawable.ic_charging),
    NOT_CHARGING(R.drawable.ic_battery),
    LOW_BATTERY(R.drawable.ic_battery),
    MALFUNCTION(R.drawable.ic_sensor_battery),
    ANALYTIC_MODE(R.drawable.ic_analytic_mode),
    NO_WIFI(R.drawable.ic_sensor_no_wifi)
}
