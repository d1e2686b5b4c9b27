/*
 * Fills one log row from a ReportLog. A work_time entry gets the sensor time formatted by
 * parseDate plus " - Work time" as its title and its value in seconds as its property. Any other
 * type gets the time plus its message and an empty property.
 */
package com.torberel.app.ui.sensors.logs.adapter

import android.annotation.SuppressLint
import com.torberel.app.base.BaseViewHolder
import com.torberel.app.database.entity.ReportLog
import com.torberel.app.databinding.ItemSensorLogBinding
import com.torberel.app.utils.extensions.parseDate

class LogsViewHolder(itemBinding: ItemSensorLogBinding) :
    BaseViewHolder<ReportLog>(
        itemBinding
    ) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: ReportLog) {
        val binder = binding as ItemSensorLogBinding
        // For example, a work_time log with a null value shows "0s", and a log with a null message
        // ends its title with " - ".
        if (item.logType == "work_time") {
            binder.sectionLog
                .setTitle((item.sensorDatetime.parseDate( "MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'") + " - Work time"))
            binder.sectionLog
                .setProperty("${item.data.value ?: 0}s")
        } else {
            binder.sectionLog
                .setTitle(item.sensorDatetime.parseDate( "MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'") + " - " + (item.data.message
                    ?: ""))
            // The property is cleared because a recycled row may still show a work_time value.
            binder.sectionLog.setProperty("")
        }
    }
}
