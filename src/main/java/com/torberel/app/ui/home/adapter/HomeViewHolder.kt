/*
 * Fills one home-screen sensor card from a Sensor: its name, status line, battery, price,
 * consumption, last-sync line, background and click handlers. The bind method runs private helpers
 * in a fixed order, and each helper reads only the item and writes its own views. The status line
 * and the background each decide the sensor's state with their own chain of checks on the same
 * event flags, so a change to one chain does not carry over to the other. The sync text and icon
 * colour come from a third check, in getSyncColor. The dateFormatStroke field selects 12-hour or
 * 24-hour sync times.
 */
package com.torberel.app.ui.home.adapter

import com.torberel.app.R
import com.torberel.app.base.BaseViewHolder
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.ItemHomeLocationBinding
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.format
import com.torberel.app.utils.extensions.parseDate
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import java.util.Date

/**
 * The holder can be rebound to many sensors, so each helper overwrites every view it owns rather
 * than relying on earlier state.
 */
class HomeViewHolder(
    var dateFormatStroke: String,
    binding: ItemHomeLocationBinding,
    private val listener: HomeListener
) : BaseViewHolder<Sensor>(binding) {

    override fun bind(item: Sensor) {
        bindRoot(item)
        bindDeviceName(item)
        bindUptime(item)
        bindBattery(item)
        bindPrice(item)
        bindKwh(item)
        bindLastSync(item)
    }

    private fun bindPrice(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        // The symbol is empty when the label is missing or Currency.byTag finds no symbol.
        val currency = item.data?.currencyLabel?.let { Currency.byTag(it) }?.symbol.orEmpty()
        // The price is rounded to two decimals by scaling, e.g. 12.345 → 1234.5 → round 1235 →
        // 12.35. A null price skips the string resource and shows the symbol followed by 0.0.
        tvPrice.text = item.data?.price?.let { price ->
            root.context.getString(
                R.string.format_cost, currency, (Math.round(price.toDouble() * 100.0)
                    .div(100.0)).toString()
            )
        } ?: "$currency 0.0"
    }

    private fun bindKwh(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        // A null consumption counts as 0.0, so it falls into the Wh branch.
        tvKwh.text = if ((item.data?.consumption ?: 0.0) < 1.0) {
            // Values below 1 are multiplied by 1000 to give Wh and kept to three decimals, e.g.
            // 0.25 → 250000 → 250.0.
            root.context.getString(
                R.string.format_consumption_wh,
                (Math.round((item.data?.consumption ?: 0.0) * 1000 * 1000.0).div(1000.0)).toString()
            )
        } else {
            // Values of 1 and above stay in kWh with three decimals, e.g. 2.34567 → 2345.67 →
            // round 2346 → 2.346.
            root.context.getString(
                R.string.format_consumption,
                (Math.round((item.data?.consumption ?: 0.0) * 1000.0).div(1000.0)).toString()
            )
        }
    }

    private fun bindBattery(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        battery.setLevel(item.batteryLevel)
        battery.applyTintWhite()
    }

    private fun bindUptime(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        clip(root)
        // This stays nullable; null means there is no event at all, which the sync-error branch
        // checks. Every other flag treats a missing value as false.
        val isActive = item.data?.event?.status
        val isMalfunction = item.data?.event?.malfunction ?: false
        val isAnalyticMode = item.data?.event?.analyticMode ?: false
        val isOnlineMode = item.data?.event?.onlineMode ?: false
        val isSyncError = item.syncError
        val isDeepSleep = item.data?.event?.deepSleepMode ?: false
        val isRecalibration = item.data?.event?.recalibrationMode ?: false
        val isUpdating = item.data?.isUpdating ?: false
        with(binding.root.context) {
            // Branch order sets the priority. Recalibration is excluded from every earlier branch,
            // so it wins over the other modes. Online mode is not checked in the first branch, so
            // an active sensor in online mode shows its uptime. For example, with status true and
            // deep sleep true, the first branch fails and the deep-sleep text is shown.
            when {
                isActive == true && isMalfunction.not() && isAnalyticMode.not() && isSyncError.not() && isDeepSleep.not() && isRecalibration.not() -> {
                    tvUptime.text = when {
                        isUpdating -> getString(R.string.format_updating_state)
                        else -> getString(R.string.format_uptime, item.sensorUptime)
                    }
                }
                // The error state is shown only when an event exists, even if its status is false.
                isSyncError && isRecalibration.not() && isActive != null -> {
                    tvUptime.text =
                        when {
                            isUpdating -> getString(R.string.format_updating_state)
                            else -> getString(R.string.format_error_state)
                        }
                }
                isAnalyticMode && isRecalibration.not() -> {
                    tvUptime.text = getString(R.string.format_analytic_mode_state)
                }
                isOnlineMode && isRecalibration.not() -> {
                    tvUptime.text = getString(R.string.format_online_mode_state)
                }
                isDeepSleep && isRecalibration.not() -> {
                    tvUptime.text =
                        when {
                            isUpdating -> getString(R.string.format_updating_state)
                            else -> getString(R.string.format_deep_sleep_state)
                        }
                }
                isRecalibration -> {
                    tvUptime.text =
                        getString(R.string.command_recalibration)
                }
                else -> {
                    tvUptime.text =
                        when {
                            isUpdating -> getString(R.string.format_updating_state)
                            else -> getString(R.string.format_turned_off_state)
                        }
                }
            }
        }
    }

    private fun bindDeviceName(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        tvDeviceName.text = item.name
    }

    private fun bindLastSync(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        // First pass: parseDate is called with only an output pattern. The day part is compared
        // with today's date to choose time-only or time with a date. A null syncDatetime turns
        // into "" and reaches the else branch, which also gives "".
        when (dateFormatStroke) {
            "en-US" -> {
                var tvSyncEn = ""
                when {
                    item.data?.syncDatetime?.parseDate("dd.MM.yy") ?: "" ==
                            Date().format("dd.MM.yy") -> {
                        tvSyncEn = item.data?.syncDatetime?.parseDate("h:mm a") ?: ""
                    }
                    else -> {
                        tvSyncEn = item.data?.syncDatetime?.parseDate("h:mm a, MMM d") ?: ""
                    }
                }
                tvSyncEn
            }
            else -> {
                var tvSyncRu = ""
                when {
                    item.data?.syncDatetime?.parseDate("dd.MM.yy") ?: "" ==
                            Date().format("dd.MM.yy") -> {
                        tvSyncRu = item.data?.syncDatetime?.parseDate("HH:mm") ?: ""
                    }
                    else -> {
                        tvSyncRu = item.data?.syncDatetime?.parseDate("HH:mm, dd MMM") ?: ""
                    }
                }
                tvSyncRu

            }
        }.let { datetimeNewFormat ->
            // Fallback: parse the sync time with an explicit ISO-8601 input pattern
            val tvSyncEn = when (dateFormatStroke) {
                "en-US" -> {
                    var tvSyncEn = ""
                    when {
                        item.data?.syncDatetime?.parseDate(
                            "dd.MM.yy",
                            "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        ) ?: "" ==
                                Date().format("dd.MM.yy") -> {
                            tvSyncEn = item.data?.syncDatetime?.parseDate(
                                "h:mm a",
                                "yyyy-MM-dd'T'HH:mm:ss'Z'"
                            ) ?: ""
                        }
                        else -> {
                            tvSyncEn = item.data?.syncDatetime?.parseDate(
                                "h:mm a, MMM d",
                                "yyyy-MM-dd'T'HH:mm:ss'Z'"
                            ) ?: ""
                        }
                    }
                    tvSyncEn
                }
                else -> {
                    var tvSyncRu = ""
                    when {
                        item.data?.syncDatetime?.parseDate(
                            "dd.MM.yy",
                            "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        ) ?: "" ==
                                Date().format("dd.MM.yy") -> {
                            tvSyncRu = item.data?.syncDatetime?.parseDate(
                                "HH:mm",
                                "yyyy-MM-dd'T'HH:mm:ss'Z'"
                            ) ?: ""
                        }
                        else -> {
                            tvSyncRu = item.data?.syncDatetime?.parseDate(
                                "HH:mm, dd MMM",
                                "yyyy-MM-dd'T'HH:mm:ss'Z'"
                            ) ?: ""
                        }
                    }
                    tvSyncRu

                }
            }
            when {
                datetimeNewFormat.isNotEmpty()
                -> datetimeNewFormat
                tvSyncEn.isNotEmpty() -> tvSyncEn
                datetimeNewFormat.isEmpty() -> root.context.getString(R.string.format_out_of_sync)
                tvSyncEn.isEmpty() -> root.context.getString(R.string.format_out_of_sync)
                else -> ""
            }
        }.let {
            // The out-of-sync text is shown as it is; any real time is wrapped in the last-sync
            // format. Lowercase am/pm markers are changed to AM/PM.
            if (it == root.context.getString(R.string.format_out_of_sync)) {
                tvSyncTime.text = it
            } else {
                tvSyncTime.text = root.context.getString(
                    R.string.format_last_sync,
                    it.replace("am", "AM").replace("pm", "PM")
                )
            }
            tvSyncTime.showIf(it.isNotEmpty())
        }
        // The text and the sync icon share one colour, worked out by getSyncColor.
        tvSyncTime.setTextColor(root.context.color(getSyncColor(item)))
        icSync.setColorFilter(root.context.color(getSyncColor(item)))
    }

    private fun bindRoot(item: Sensor) = with(binding as ItemHomeLocationBinding) {
        // clip is also called by bindUptime on the same root.
        root.apply {
            clip(this)
            safeClick { listener.openDevice(item) }
            // Returning true consumes the long press, so it does not also trigger the click.
            setOnLongClickListener {
                listener.deleteDevice(item)
                true
            }
        }.setBackgroundResource(
            when {
                item.data?.event?.status == true && item.data?.event?.malfunction?.not() ?: false &&
                        item.data?.event?.analyticMode?.not() ?: false &&
                        item.data?.event?.onlineMode?.not() ?: false &&
                        item.syncError.not() &&
                        item.data?.event?.deepSleepMode?.not() ?: false &&
                        item.data?.event?.recalibrationMode?.not() ?: false -> {
                    // An update in progress replaces every background except the recalibration and
                    // stream ones.
                    if(item.data?.isUpdating == true) R.drawable.bg_home_location_updating
                    else R.drawable.bg_home_location_active
                }
                // This needs recalibrationMode to be present and false, not just absent.
                item.syncError && item.data?.event?.recalibrationMode?.not() ?: false
                        && item.data?.event != null -> {
                    if(item.data?.isUpdating == true) R.drawable.bg_home_location_updating
                    else R.drawable.bg_home_location_low_battery
                }
                item.data?.event?.recalibrationMode == true -> {
                    R.drawable.bg_home_location_recalibration
                }
                item.data?.event?.analyticMode == true ||
                        item.data?.event?.onlineMode == true -> {
                    R.drawable.bg_home_location_stream
                }
                item.data?.event?.deepSleepMode == true &&
                        item.data?.event?.recalibrationMode?.not() ?: false -> {
                    if(item.data?.isUpdating == true) R.drawable.bg_home_location_updating
                    else R.drawable.bg_home_location_deep_sleep
                }
                else -> {
                    if(item.data?.isUpdating == true) R.drawable.bg_home_location_updating
                    else R.drawable.bg_home_location_inactive
                }
            }
        )
    }

    private fun getSyncColor(item: Sensor): Int {
        // Inside the parentheses, && binds tighter than ||. The colour is white when isActive is
        // true, when the event is all clear, or when there is a sync error, analytic mode, online
        // mode or an update. For example, a deep-sleeping sensor with none of these gets the hint
        // colour.
        return when {
            item.isActive || (item.data?.event?.status == true
                    && item.data?.event?.malfunction?.not() ?: false
                    && item.data?.event?.analyticMode?.not() ?: false
                    && item.data?.event?.onlineMode?.not() ?: false
                    && item.syncError.not() || item.syncError || item.data?.event?.analyticMode == true || item.data?.event?.onlineMode == true
                    || item.data?.isUpdating == true) -> {
                R.color.colorWhite
            }
            else -> {
                R.color.colorTextHint
            }
        }
    }
}
