/*
 * Gson model of one action item, holding its label, type, action string, nested ActionBody payload
 * and pending flag.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class Action(
        @SerializedName("label") val label: String,
        @SerializedName("actionType") val actionType: String,
        @SerializedName("action") val action: String,
        @SerializedName("body") val body: ActionBody,
        @SerializedName("isPending") val isPending: Boolean
)
