/*
 * On a new date, stores it on the fragment and view model, rebuilds the period and data tabs, then
 * refetches events and reports using timestamps read after setupPeriodDate runs.
 */
package com.torberel.app.ui.sensors.detail

import java.util.Date

class SensorDetailDateSelected(private val fragment: SensorDetailFragment) : (Date) -> Unit {

    override fun invoke(newDate: Date) {
        fragment.selectedDate = newDate
        fragment.viewModel.currentSelectedDate = fragment.selectedDate
        fragment.setupPeriodDate()
        fragment.setupDataTabs(true)
        with(fragment.viewModel) {
            fetchSensorEvents(fragment.sensorId, fragment.startTimestamp, fragment.endTimestamp)
            fetchReports(fragment.sensorId, fragment.startTimestamp, fragment.endTimestamp)
        }
    }
}
