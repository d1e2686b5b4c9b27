/*
 * Fills one Wi-Fi row. It sets the name text, shows the divider on every row except position 0,
 * and sends taps on the name to the callback.
 */
package com.torberel.app.ui.connect.wifi.adapter

import com.torberel.app.base.BaseViewHolder
import com.torberel.app.databinding.ItemWifiBinding
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class WifiViewHolder(
    binding: ItemWifiBinding,
    private val onClick: (WifiModel) -> Unit
) : BaseViewHolder<WifiModel>(binding) {

    override fun bind(ssidNetwork: WifiModel) {
        (binding as ItemWifiBinding).run {
            divider.showIf(adapterPosition != 0)
            tvSsid.text = ssidNetwork.wifiName
            // The listener is set again on every bind, so a recycled row reports the model it
            // currently shows.
            tvSsid.safeClick {
                onClick.invoke(ssidNetwork)
            }
        }
    }
}
