/*
 * Inflates one ItemWifiBinding row per holder without attaching it to the parent. It gives every
 * holder the adapter's single click callback, which the row calls with its WifiModel.
 */
package com.torberel.app.ui.connect.wifi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseAdapter
import com.torberel.app.databinding.ItemWifiBinding

class WifiAdapter(
    private val onClick: (WifiModel) -> Unit
) : BaseAdapter<WifiViewHolder, WifiModel>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): WifiViewHolder = WifiViewHolder(
        binding =  ItemWifiBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        ),
        onClick = onClick
    )
}
