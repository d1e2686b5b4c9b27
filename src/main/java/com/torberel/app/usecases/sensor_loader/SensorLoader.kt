/*
 * Tracks seven independent loading flags in one process-wide object and reports a single combined
 * flag to at most one listener. Each change method sets its own flag and then notifies. The
 * listener therefore hears true while any flag is set, and false only once all seven are cleared.
 * The flags outlive listener removal, so a listener set later hears nothing until the next change.
 */
package com.torberel.app.usecases.sensor_loader

object SensorLoader {

    /**
     * Only one listener is held; setting another replaces the old one without notice.
     */
    private var listener: LoaderListener? = null

    // total consumption
    private var totalConsumptionLoader = false

    // consumption by date
    private var consumptionByDateLoader = false

    // reports chart by date
    private var reportsChartByDateLoader = false

    // sensor events
    private var sensorEventsLoader = false

    // sensor
    private var sensorLoader = false

    // all reports consumption
    private var allReportsConsumptionLoader = false

    // reports consumption by date
    private var reportsConsumptionByDateLoader = false

    fun setLoaderListener(listener: LoaderListener) {
        this.listener = listener
    }

    fun removeLoaderListener() {
        this.listener = null
    }

    /**
     * A flag left true keeps the combined state true, so each true call needs a matching false
     * call.
     */
    fun changeTotalConsumptionLoader(isLoading: Boolean) {
        totalConsumptionLoader = isLoading
        notifyListener()
    }

    fun changeConsumptionByDateLoader(isLoading: Boolean) {
        consumptionByDateLoader = isLoading
        notifyListener()
    }

    fun changeSensorLoader(isLoading: Boolean) {
        sensorLoader = isLoading
        notifyListener()
    }

    fun changeSensorEventsLoader(isLoading: Boolean) {
        sensorEventsLoader = isLoading
        notifyListener()
    }

    fun changeReportsChartByDateLoader(isLoading: Boolean) {
        reportsChartByDateLoader = isLoading
        notifyListener()
    }

    fun changeAllReportsConsumptionLoader(isLoading: Boolean) {
        allReportsConsumptionLoader = isLoading
        notifyListener()
    }

    fun changeReportsConsumptionByDateLoader(isLoading: Boolean) {
        reportsConsumptionByDateLoader = isLoading
        notifyListener()
    }

    /**
     * Notifies on every change, even when the combined value stays the same. For example, with
     * total and sensor both true, clearing total still sends true, and clearing sensor next sends
     * false.
     */
    private fun notifyListener() {
        val isLoading = totalConsumptionLoader
                || consumptionByDateLoader
                || sensorLoader
                || sensorEventsLoader
                || reportsChartByDateLoader
                || allReportsConsumptionLoader
                || reportsConsumptionByDateLoader
        listener?.onLoaderStateChange(isLoading)
    }
}
