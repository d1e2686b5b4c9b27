/*
 * Fills one ReportChart row with an alternating background, a date or time label, a cost with its
 * currency symbol, and a consumption figure. SensorDataAdapter sets the mutable fields before each
 * bind. period picks the label pattern and the consumption source, dateFormatStroke picks the US
 * or other layout, viewUnit picks kWh or ampere, and periodTotal picks the precision.
 */
package com.torberel.app.ui.sensors.detail.adapter

import com.torberel.app.R
import com.torberel.app.base.BaseViewHolder
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.databinding.ItemSensorDataBinding
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.isEven
import com.torberel.app.utils.extensions.parseDate
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class SensorDataViewHolder(
    var periodTotal: Double,
    var gotCurrency: String,
    var period: Int,
    var dateFormatStroke: String,
    var viewUnit: String,
    binding: ItemSensorDataBinding
) : BaseViewHolder<ReportChart>(binding) {

    override fun bind(item: ReportChart) {
        bindRoot()
        bindDate(item)
        bindCost(item)
        bindConsumption(item)
    }

    private fun bindDate(item: ReportChart) = with(binding as ItemSensorDataBinding) {
        // Period 1 labels come from an "MM.dd" value and show as "M.dd" for en-US or "dd.MM"
        // otherwise. Every other period shows a time of day.
        if(period == 1)
            tvDate.text = if(dateFormatStroke == "en-US")
                item.xLabel.parseDate("M.dd", "MM.dd")
            else
                item.xLabel.parseDate("dd.MM", "MM.dd")
        else
            tvDate.text = if(dateFormatStroke == "en-US")
                // Time labels in "hh:mm a" form show as uppercased "h:mm a" for en-US and as
                // 24-hour "HH:mm" otherwise.
                item.xLabel.parseDate("h:mm a", "hh:mm a").toUpperCase(Locale.ROOT)
            else item.xLabel.parseDate("HH:mm", "hh:mm a")
    }

    private fun bindConsumption(item: ReportChart) = with(binding as ItemSensorDataBinding) {
        tvConsumption.text =
            when (period) {
                0 -> {
                    if(viewUnit == "watt") {
                        // Below 1.0 the value is scaled by 1000 and rounded to three decimals:
                        // 0.0123456 becomes 12345.6, rounds to 12346, and shows as "12.346". In
                        // the other branch the ×1000 and /1000 cancel, so it shows totalKwh
                        // rounded to a whole number, with 5.6 giving "6".
                        if (periodTotal < 1.0) {
                            ((Math.round(item.totalKwh * 1000 * 1000.0) / 1000.0)).toString()
                        } else {
                            (Math.round(item.totalKwh * 1000.0 / 1000.0)).toString()
                        }
                    } else {
                        BigDecimal(item.totalAmpere.toString()).setScale(3, RoundingMode.CEILING).toDouble().toString()
                    }
                }

                // Applies the same precision rules as period 0, but to the average fields avgKw
                // and avgAmpere.
                3 -> {
                    if(viewUnit == "watt") {
                        if (periodTotal < 1.0) {
                            (Math.round(item.avgKw * 1000 * 1000.0) / 1000.0).toString()
                        } else {
                            (Math.round(item.avgKw * 1000.0 / 1000.0)).toString()
                        }
                    } else {
                        BigDecimal(item.avgAmpere.toString()).setScale(3, RoundingMode.CEILING).toDouble().toString()
                    }
                }
                else -> {
                    // Every other period, including 1, ignores viewUnit and always shows totalKwh.
                    if (periodTotal < 1.0) {
                        ((Math.round(item.totalKwh * 1000 * 1000.0) / 1000.0)).toString()
                    } else {
                        (Math.round(item.totalKwh * 1000.0 / 1000.0)).toString()
                    }
                }
            }
    }

    private fun bindCost(item: ReportChart) = with(binding as ItemSensorDataBinding) {
        val context = root.context
        // Rounds cost to two decimals, so 3.456 becomes 345.6, rounds to 346, and gives "3.46".
        // toString may drop a trailing zero, so 3.5 shows as "3.5".
        tvCost.text =
            context.getString(
                R.string.format_cost, gotCurrency,
                (Math.round(item.cost * 100.0) / 100.0).toString()
            )
    }

    /**
     * The colour is chosen from adapterPosition on every bind, so a recycled holder takes the
     * colour of its new position.
     */
    private fun bindRoot() = with(binding as ItemSensorDataBinding) {
        root.setBackgroundColor(
            root.context.color(
                if (adapterPosition.isEven()) R.color.colorDataEven else R.color.colorDataOdd
            )
        )
    }
}
