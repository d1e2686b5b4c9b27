/*
 * Common base type so the range adapter can hold range, welcome and footer rows.
 */
package com.torberel.app.ui.price_per_kwh.adapter

import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseEntity
import com.torberel.app.base.BaseViewHolder

abstract class RangeBaseViewHolder(binding: ViewBinding) : BaseViewHolder<BaseEntity>(binding)
