/*
 * Backs a dropdown with an ArrayAdapter whose getFilter returns one filter object, built once and
 * reading the values field on every pass.
 */
package com.torberel.app.widget.dropdown

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class DropdownAdapter<T>(context: Context, layout: Int, values: Array<T>) : ArrayAdapter<T>(context, layout, values) {

    /**
     * Shadows the constructor array; getValues and setValues touch only this field, which the
     * filter reports, while ArrayAdapter keeps the array it was built with.
     */
    private var values: Array<T> = values

    fun getValues(): Array<T> {
        return values
    }

    fun setValues(values: Array<T>) {
        this.values = values
    }

    // Always reports the full value set, so the dropdown is never narrowed by typed text
    private val dropdownFilter = object : Filter() {
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            results.values = values
            results.count = values.size

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The results are ignored; this only asks the adapter's views to redraw their current
            // items.
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return dropdownFilter
    }

}
