/*
 * Common holder type that lets SensorAdapter return either row kind from onCreateViewHolder.
 */
package com.torberel.app.ui.sensors.list.adapter

import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseEntity
import com.torberel.app.base.BaseViewHolder

abstract class SensorBaseViewHolder(binding: ViewBinding) : BaseViewHolder<BaseEntity>(binding)
