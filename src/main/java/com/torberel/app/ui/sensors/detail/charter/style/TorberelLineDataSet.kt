/*
 * Copies every entry's y value into listYs when constructed; entries added or removed later are
 * not reflected there.
 */
package com.torberel.app.ui.sensors.detail.charter.style

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class TorberelLineDataSet(
    yVals: List<Entry>,
    label: String
) : LineDataSet(yVals, label) {

    private val listYs: ArrayList<Float> = arrayListOf()

    init {
        yVals.forEach {
            listYs.add(it.y)
        }
    }
}
