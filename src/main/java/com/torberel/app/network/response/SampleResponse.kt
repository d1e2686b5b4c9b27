/*
 * Gson parses the JSON "records" array, not "results", into SampleEntity items.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.SampleEntity
import com.google.gson.annotations.SerializedName

data class SampleResponse(
    @SerializedName("records") val records: List<SampleEntity>
)
