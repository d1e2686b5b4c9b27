/*
 * Shows one ReportSocketProtocol reading as a value rounded to three decimals and a time of day
 * taken from its sensorDatetime. dateFormat decides whether the time uses a 12-hour or a 24-hour
 * layout.
 */
package com.torberel.app.ui.sensors.detail.adapter

import com.torberel.app.base.BaseViewHolder
import com.torberel.app.databinding.ItemSensorAnalyticDataBinding
import com.torberel.app.usecases.socket.ReportSocketProtocol
import com.torberel.app.utils.extensions.parseDate
import java.util.Locale
import kotlin.math.roundToInt

class SensorAnalyticViewHolder(
    var dateFormat: String,
    binding: ItemSensorAnalyticDataBinding
) : BaseViewHolder<ReportSocketProtocol>(binding) {

    override fun bind(item: ReportSocketProtocol) {
        with(binding as ItemSensorAnalyticDataBinding) {
            // Rounds to three decimals. For example, 1.23456 becomes 1234.56, rounds to 1235, and
            // shows as "1.235". roundToInt clamps to the Int range and throws on NaN.
            tvConsumption.text = ((item.data.value * 1000.0).roundToInt() / 1000.0).toString()

            // Only the exact string "en-US" gets the 12-hour form, uppercased with Locale.ROOT so
            // the AM/PM marker is in capitals. Any other value gets 24-hour time.
            tvDate.text = if (dateFormat == "en-US")
                item.sensorDatetime.parseDate(
                    "hh:mm:ss a",
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                ).toUpperCase(Locale.ROOT)
            else
                item.sensorDatetime.parseDate("HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss'Z'")

        }
    }
}
