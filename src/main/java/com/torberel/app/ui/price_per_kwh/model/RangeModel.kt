/*
 * Mutable item wrapping a RateInterval with selection, group-operation and currency-symbol fields;
 * every property can be reassigned.
 */
package com.torberel.app.ui.price_per_kwh.model

import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.RateInterval

data class RangeModel(
    var isSelected: Boolean,
    var groupOperationMode: Boolean,
    var currencySymbol: String,
    var interval: RateInterval
) : BaseEntity()
