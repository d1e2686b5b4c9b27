/*
 * Gson parses a JSON object whose "results" array holds Notification entities.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.Notification
import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("results") val results: List<Notification>
)
