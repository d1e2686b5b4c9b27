/*
 * Common parent of both location row holders, letting the adapter return either type.
 */
package com.torberel.app.ui.locations.list.adapter

import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseEntity
import com.torberel.app.base.BaseViewHolder

abstract class LocationBaseViewHolder(binding: ViewBinding) : BaseViewHolder<BaseEntity>(binding)
