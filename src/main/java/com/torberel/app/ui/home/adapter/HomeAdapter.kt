/*
 * Feeds a RecyclerView with home elements: sensor rows plus, for owners, an add-sensor row at the
 * end. The hash of each element's class serves as its view type. onCreateViewHolder maps that type
 * back to a holder, and onBindViewHolder picks the bind call by the element's class. The owner
 * flag only takes effect on the next updateList call, so setOwnerRole must be called before it.
 */
package com.torberel.app.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torberel.app.databinding.ItemHomeLocationAddSensorBinding
import com.torberel.app.databinding.ItemHomeLocationBinding

class HomeAdapter(private val listener: HomeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var elements = arrayListOf<ElementOfHomeScreen>()
    private var isOwner = false
    /**
     * Passed to each HomeViewHolder when it is built, so each holder keeps the value that was
     * current at that moment.
     */
    private var dateFormatStroke = ""

    override fun getItemViewType(position: Int) = elements[position].identifier()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            // These keys must equal the identifier() values, which hash the element's runtime
            // class.
            ElementSensor::class.java.hashCode() ->
                HomeViewHolder(
                    dateFormatStroke,
                    ItemHomeLocationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )

            ElementAdder::class.java.hashCode() ->
                HomeViewAddDeviceHolder(
                    ItemHomeLocationAddSensorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )

            else ->
                HomeViewAddDeviceHolder(
                    ItemHomeLocationAddSensorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )
        }

    fun isEmpty() = elements.isEmpty()

    fun setOwnerRole(isUserOwner: Boolean) {
        isOwner = isUserOwner
    }

    /**
     * Example: an owner with two sensors gets three elements, and the last one is an ElementAdder.
     * An empty list stays empty even for an owner.
     */
    fun updateList(list: List<ElementOfHomeScreen>) {
        elements.apply {
            clear()
            addAll(list)
        }
        if (elements.isNotEmpty() && isOwner) {
            addSensorButton()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = elements[holder.adapterPosition]
        // A plain ElementOfHomeScreen matches neither branch, so its holder is left unbound.
        when (element) {
            is ElementSensor -> {
                (holder as HomeViewHolder).apply {
                    bind(element.sensor)
                }
            }

            is ElementAdder -> {
                (holder as HomeViewAddDeviceHolder).apply {
                    bind()
                }
            }
        }
    }

    override fun getItemCount() = elements.size

    private fun addSensorButton() {
        elements.add(ElementAdder())
    }

    fun setupSensorDateFormat(dateFormat: String) {
        dateFormatStroke = dateFormat
        notifyDataSetChanged()
    }
}
