/*
 * Renders ReportChart rows and keeps five display settings that SensorDataViewHolder reads: period
 * total, currency symbol, period code, date format and unit. Each setter stores its value and
 * calls notifyDataSetChanged so that visible rows are rebound. onBindViewHolder then copies the
 * current settings into the holder, so rows created under older settings show the latest ones.
 */
package com.torberel.app.ui.sensors.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseAdapter
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.databinding.ItemSensorDataBinding

class SensorDataAdapter : BaseAdapter<SensorDataViewHolder, ReportChart>() {

    /**
     * A value below 1.0 makes holders show consumption scaled by 1000 with three decimals instead
     * of a whole number.
     */
    private var periodTotal = 0.0
    private var cur = "$"
    /**
     * Starts on the 3 branch of SensorDataViewHolder.bindConsumption, which shows average values
     * rather than totals.
     */
    private var period = 3
    /**
     * Empty means not "en-US", so holders use the day-first and 24-hour patterns until
     * setDateFormat is called.
     */
    private var dateFormatStroke = ""
    /**
     * "watt" selects the kWh fields. Any other string shows ampere values for periods 0 and 3.
     */
    var viewUnit = "watt"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SensorDataViewHolder {
        val binding = ItemSensorDataBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // These constructor values are overwritten on every bind by onBindViewHolder.
        return SensorDataViewHolder(periodTotal, cur, period, dateFormatStroke, viewUnit, binding)
    }

    /**
     * A setter's notify rebinds the existing holders, which take the current settings here.
     */
    override fun onBindViewHolder(holder: SensorDataViewHolder, position: Int) {
        holder.periodTotal = periodTotal
        holder.gotCurrency = cur
        holder.period = period
        holder.dateFormatStroke = dateFormatStroke
        holder.viewUnit = viewUnit
        super.onBindViewHolder(holder, position)
    }

    fun setPeriodTotal(periodTotal: Double) {
        this.periodTotal = periodTotal
        notifyDataSetChanged()
    }

    fun setCurrency(curr: String) {
        cur = curr
        notifyDataSetChanged()
    }

    fun setCurrentPeriod(per: Int) {
        period = per
        notifyDataSetChanged()
    }

    fun setDateFormat(dateFormat: String) {
        dateFormatStroke = dateFormat
        notifyDataSetChanged()
    }

    fun updateViewUnit(chartView: String) {
        this@SensorDataAdapter.viewUnit = chartView
        notifyDataSetChanged()
    }
}
