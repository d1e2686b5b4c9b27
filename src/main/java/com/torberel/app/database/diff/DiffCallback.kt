/*
 * Tells DiffUtil, for RecyclerView list updates, which old and new items are the same object and
 * whether their contents changed.
 */
package com.torberel.app.database.diff

import androidx.recyclerview.widget.DiffUtil
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.User
import com.torberel.app.database.entity.WifiEntity
import com.torberel.app.ui.price_per_kwh.model.RangeModel

class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    /**
     * Same-type WifiEntity, Sensor, User and Location pairs match by id, and RangeModel pairs by
     * interval.id. Any other type, or a mixed pair, returns false, so the item is treated as
     * removed and re-inserted instead of updated in place.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is WifiEntity && newItem is WifiEntity)
            oldItem.id == newItem.id
        else if (oldItem is Sensor && newItem is Sensor)
            oldItem.id == newItem.id
        else if (oldItem is User && newItem is User)
            oldItem.id == newItem.id
        else if (oldItem is Location && newItem is Location)
            oldItem.id == newItem.id
        else if (oldItem is RangeModel && newItem is RangeModel)
            oldItem.interval.id == newItem.interval.id
        else false
    }

    /**
     * Uses T's equals, which is reference identity for any class that does not override it.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
