/*
 * Gson parses "results" into ReportLog entities; the list is nullable, so callers must handle its
 * absence.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.ReportLog
import com.google.gson.annotations.SerializedName

data class ReportLogsResponse(
    @SerializedName("results") val results: List<ReportLog>?
)
