/*
 * One limit row; equality covers isRemote, isLast and limit, and every field is mutable.
 */
package com.torberel.app.ui.sensors.change_power_limit.model

import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.ConsumptionLimit

data class LimitModel(
    var isRemote: Boolean = true,
    var isLast: Boolean,
    var limit: ConsumptionLimit
) : BaseEntity()
