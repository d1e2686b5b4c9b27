/*
 * Renders one editable power-limit row in a list and reports whether the entered limits are valid.
 * bind accepts only a LimitModel, keeps it in limit, then in a fixed order styles the type
 * selector, fills and validates the min and max fields, shows period notes and wires the delete
 * button. Each bind resets styling that an earlier item may have changed, because the holder's
 * views are reused. Edits leave the row in two ways: the raw parsed values go through
 * onMinLimitChanged and onMaxLimitChanged with the row position, and the overall valid or invalid
 * verdict goes to listener.onLimitChanged.
 */
package com.torberel.app.ui.sensors.change_power_limit.adapter

import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.dictionary.Limit
import com.torberel.app.databinding.ItemLimitBinding
import com.torberel.app.ui.sensors.change_power_limit.event.LimitListener
import com.torberel.app.ui.sensors.change_power_limit.model.LimitModel
import com.torberel.app.utils.extensions.afterChanged
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.coloredSpan
import com.torberel.app.utils.extensions.drawable
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible

/**
 * The two lambdas receive each parsed number as it is typed, before any range check runs, so the
 * caller also sees values that are later reported invalid.
 */
class LimitViewHolder(
    binding: ItemLimitBinding,
    private val listener: LimitListener,
    private val onMinLimitChanged: (pos: Int, value: Double) -> Unit,
    private val onMaxLimitChanged: (pos: Int, value: Double) -> Unit
) : LimitBaseViewHolder(binding) {

    /**
     * Null until the first bind with a LimitModel; every click and text handler reads it through a
     * null check, so they act on the item bound last.
     */
    private var limit: LimitModel? = null

    /**
     * Default text colors are captured once at construction so bindLimits can restore them after
     * an earlier item turned a field gray.
     */
    private val tvMinColors = binding.tvMin.textColors
    private val etMinColors = binding.etMin.textColors
    private val tvMaxColors = binding.tvMax.textColors
    private val etMaxColors = binding.etMax.textColors

    /**
     * Items of any other type are ignored and leave the previous binding in place.
     */
    override fun bind(item: BaseEntity) {
        if (item is LimitModel) {
            limit = item
            clipViews()
            bindLimitType()
            bindLimits()
            bindInfo()
            bindDelete()
        }
    }

    private fun clipViews() {
        with(binding as ItemLimitBinding) {
            clip(tvLimitType)
        }
    }

    /**
     * Re-enables the selector and restores its spinner background on every bind, since a previous
     * item may have locked it.
     */
    private fun bindLimitType() = with(binding as ItemLimitBinding) {
        tvLimitType.background = root.context.drawable(R.drawable.ic_spinner_selector)
        tvLimitType.isEnabled = true
        tvLimitType.isClickable = true
        tvLimitType.safeClick {
            limit?.let {
                listener.showLimitPicker(it)
            }
        }
        // With no limit type the label keeps whatever text it had and the selector stays enabled.
        limit?.limit?.limitType?.let { type ->
            tvLimitType.coloredSpan(
                root.context.getString(R.string.prefix_type),
                Limit.getTitleByKey(type)
            )
            // The last row and remote limits still show their type but cannot be changed; the
            // edit-style background marks the selector as fixed.
            if (limit?.isLast == true || limit?.isRemote == true) {
                tvLimitType.background = root.context.drawable(R.drawable.bg_edit_input)
                tvLimitType.isEnabled = false
                tvLimitType.isClickable = false
            }
        }
    }

    private fun bindLimits() = with(binding as ItemLimitBinding) {
        // Colors are reset first, then a value of exactly 0.0 is grayed; without the reset a
        // reused row would stay gray for a non-zero value.
        limit?.let { limit ->

            tvMin.setTextColor(tvMinColors)
            etMin.setTextColor(etMinColors)
            tvMax.setTextColor(tvMaxColors)
            etMax.setTextColor(etMaxColors)
            if (limit.limit.minLimit == 0.0)  {
                tvMin.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorLightGray50
                    )
                )
                etMin.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorLightGray50
                    )
                )
            }
            if (limit.limit.maxLimit == 0.0) {
                tvMax.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorLightGray50
                    )
                )
                etMax.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorLightGray50
                    )
                )
            }

            // Negative values show as an empty field, so -1.0 gives an empty field while 0.0 gives
            // "0.0".
            etMin.setText(
                if (limit.limit.minLimit >= 0.0) limit.limit.minLimit.toString() else ""
            )
            etMax.setText(
                if (limit.limit.maxLimit >= 0.0) limit.limit.maxLimit.toString() else ""
            )

            // Remote limits get no text handlers, and further below their fields are disabled.
            if (!limit.isRemote) {
                etMin.afterChanged {
                    // Text that does not parse as a number skips this block and falls to the apply
                    // branch, which reports "Only numbers".
                    it.toDoubleOrNull()?.let { value ->


                        onMinLimitChanged(adapterPosition, value)

                        // A limit without a type requires a value of at least 0.5
                        if (limit.limit.limitType == "") {
                            // An empty limit type allows min from 0.5 to 1500; typed limits allow
                            // 0.0 to 1500, both ends included.
                            if (value in 0.5..1500.0) {
                                // Compares against the max field's current text, with unparsable
                                // text counted as 0.0; for example min 5.0 against an empty max
                                // fails, and so does min 5.0 against max 5.0.
                                if (value >= (etMax.text.toString().toDoubleOrNull() ?: 0.0)) {
                                    listener.onLimitChanged(false)
                                    tvErrorMin.visible()
                                    tvErrorMin.text = "Min must be lower than Max"
                                    return@afterChanged
                                }
                                // A max outside the range still makes the row invalid, but that
                                // error belongs to the max field, so only the min error is cleared
                                // here.
                                if (etMax.text.toString().toDoubleOrNull()
                                        ?.let { max -> max !in 0.5..1500.0 } == true
                                ) {
                                    listener.onLimitChanged(false)
                                    tvErrorMin.gone()
                                    tvErrorMin.text = ""
                                    return@afterChanged
                                }
                                // Reaching this point needs min in range, max parsed and above
                                // min, and max in range; only then are both errors cleared and the
                                // row reported valid.
                                listener.onLimitChanged(true)
                                tvErrorMin.gone()
                                tvErrorMin.text = ""
                                tvErrorMax.gone()
                                tvErrorMax.text = ""
                            } else {
                                listener.onLimitChanged(false)
                                tvErrorMin.visible()
                                tvErrorMin.text = "Out of range"
                            }
                        } else {
                            if (value in 0.0..1500.0) {
                                if (value >= (etMax.text.toString().toDoubleOrNull() ?: 0.0)) {
                                    listener.onLimitChanged(false)
                                    tvErrorMin.visible()
                                    tvErrorMin.text = "Min must be lower than Max"
                                    return@afterChanged
                                }
                                if (etMax.text.toString().toDoubleOrNull()
                                        ?.let { max -> max !in 0.0..1500.0 } == true
                                ) {
                                    listener.onLimitChanged(false)
                                    tvErrorMin.gone()
                                    tvErrorMin.text = ""
                                    return@afterChanged
                                }
                                listener.onLimitChanged(true)
                                tvErrorMin.gone()
                                tvErrorMin.text = ""
                                tvErrorMax.gone()
                                tvErrorMax.text = ""
                            } else {
                                listener.onLimitChanged(false)
                                tvErrorMin.visible()
                                tvErrorMin.text = "Out of range"
                            }
                        }
                    } ?: apply {
                        listener.onLimitChanged(false)
                        tvErrorMin.visible()
                        tvErrorMin.text = "Only numbers"
                    }
                }
                // Mirrors the min handler with the comparison reversed, but it checks only its own
                // range and that it exceeds min; the min range is not rechecked, so in a typeless
                // row max 3.0 with min 0.2 reports valid.
                etMax.afterChanged {
                    it.toDoubleOrNull()?.let { value ->
                        onMaxLimitChanged(adapterPosition, value)

                        if (limit.limit.limitType == "") {
                            if (value in 0.5..1500.0) {
                                // Unparsable min text counts as 0.0, so with an empty min field
                                // any max above 0.0 passes this check.
                                if (value <= (etMin.text.toString().toDoubleOrNull() ?: 0.0)) {
                                    listener.onLimitChanged(false)
                                    tvErrorMax.visible()
                                    tvErrorMax.text = "Max must be higher than Min"
                                    return@afterChanged
                                }
                                listener.onLimitChanged(true)
                                tvErrorMin.gone()
                                tvErrorMin.text = ""
                                tvErrorMax.gone()
                                tvErrorMax.text = ""
                            } else {
                                listener.onLimitChanged(false)
                                tvErrorMax.visible()
                                tvErrorMax.text = "Out of range"
                            }
                        } else {
                            if (value in 0.0..1500.0) {
                                if (value <= (etMin.text.toString().toDoubleOrNull() ?: 0.0)) {
                                    listener.onLimitChanged(false)
                                    tvErrorMax.visible()
                                    tvErrorMax.text = "Max must be higher than Min"
                                    return@afterChanged
                                }
                                listener.onLimitChanged(true)
                                tvErrorMin.gone()
                                tvErrorMin.text = ""
                                tvErrorMax.gone()
                                tvErrorMax.text = ""
                            } else {
                                listener.onLimitChanged(false)
                                tvErrorMax.visible()
                                tvErrorMax.text = "Out of range"
                            }
                        }
                    } ?: apply {
                        listener.onLimitChanged(false)
                        tvErrorMax.visible()
                        tvErrorMax.text = "Only numbers"
                    }
                }
            }
            // Runs on every bind, so a reused row that held a remote limit is re-enabled for a
            // local one.
            etMin.isEnabled = !limit.isRemote
            etMin.isClickable = !limit.isRemote
            etMax.isEnabled = !limit.isRemote
            etMax.isClickable = !limit.isRemote

            // Every bind ends by clearing both errors and reporting invalid, so the row counts as
            // invalid until one of its fields is edited.
            tvErrorMin.gone()
            tvErrorMin.text = ""
            tvErrorMax.gone()
            tvErrorMax.text = ""
            listener.onLimitChanged(false)
        }
    }

    /**
     * Notes are cleared first so a reused row never shows another item's text; remote limits and
     * types not matched below show no notes.
     */
    private fun bindInfo() = with(binding as ItemLimitBinding) {
        tvInfo.gone()
        tvInfo.text = ""
        tvInfoSkip.gone()
        tvInfoSkip.text = ""
        limit?.let { limit ->
            if (!limit.isRemote) {
                // INSTANT and HOUR show only the skip note, in tvInfo; DAY, WEEK and MONTH put
                // their period note in tvInfo and the skip note in tvInfoSkip.
                when (Limit.byKey(limit.limit.limitType)) {
                    Limit.INSTANT -> {
                        tvInfo.visible()
                        tvInfo.text = root.context.getString(R.string.sensor_power_limit_info_skip)
                    }
                    Limit.HOUR -> {
                        tvInfo.visible()
                        tvInfo.text = root.context.getString(R.string.sensor_power_limit_info_skip)
                    }
                    Limit.DAY -> {
                        tvInfo.visible()
                        tvInfo.text = root.context.getString(R.string.sensor_power_limit_info_day)
                        tvInfoSkip.visible()
                        tvInfoSkip.text =
                            root.context.getString(R.string.sensor_power_limit_info_skip)
                    }
                    Limit.WEEK -> {
                        tvInfo.visible()
                        tvInfo.text = root.context.getString(R.string.sensor_power_limit_info_week)
                        tvInfoSkip.visible()
                        tvInfoSkip.text =
                            root.context.getString(R.string.sensor_power_limit_info_skip)
                    }
                    Limit.MONTH -> {
                        tvInfo.visible()
                        tvInfo.text = root.context.getString(R.string.sensor_power_limit_info_month)
                        tvInfoSkip.visible()
                        tvInfoSkip.text =
                            root.context.getString(R.string.sensor_power_limit_info_skip)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Deletion passes the holder's position at click time together with the currently bound model.
     */
    private fun bindDelete() = with(binding as ItemLimitBinding) {
        btnDelete.safeClick {
            limit?.let {
                listener.deleteLimit(position, it)
            }
        }
    }
}
