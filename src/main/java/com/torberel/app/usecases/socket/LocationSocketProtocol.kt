/*
 * Holds one location socket message as Gson reads it: a type tag, an untyped JSON payload and a
 * creation time. getData picks the model class from the tag, turns the payload back into text and
 * parses that text into the chosen class. Callers must cast the Any? result according to the same
 * tag.
 */
package com.torberel.app.usecases.socket

import android.util.Log
import com.torberel.app.ui.sensors.detail.model.CommandsObject
import com.torberel.app.ui.sensors.detail.model.ProgressBarObject
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class LocationSocketProtocol(
  @SerializedName("type")
  val type: String?,

  @SerializedName("data")
  val data: JsonObject?,

  @SerializedName("createdAt")
  val createdAt: String
) {
  // Deserializes the raw data payload into the model matching the message type
  fun getData(): Any? {
    // A null or unknown type returns null without reading data, and each known branch logs the
    // payload before parsing it.
    return when (type) {
      "sensor" -> {
        val json = data.toString()
        Log.d("TorberelSocketConnection", "sensor json:$json")
        Gson().fromJson<SensorObject>(json, object : TypeToken<SensorObject>() {}.type)
      }
      "progress_bar" -> {
        val json = data.toString()
        Log.d("TorberelSocketConnection", "progress_bar json:$json")
        Gson().fromJson<ProgressBarObject>(json, object : TypeToken<ProgressBarObject>() {}.type)
      }
      "command" -> {
        val json = data.toString()
        Log.d("TorberelSocketConnection", "command json:$json")
        Gson().fromJson<CommandsObject>(json, object : TypeToken<CommandsObject>() {}.type)
      }
      else -> {
        null
      }
    }
  }
}
