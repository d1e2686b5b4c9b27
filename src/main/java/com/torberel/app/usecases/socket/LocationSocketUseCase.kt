/*
 * Opens a socket to one location's channel and turns its raw text frames into
 * LocationSocketProtocol results. Each instance sends its connect and reconnect calls to its own
 * AppSocketConnector, and observeMessage wraps every parse outcome in Result.
 */
package com.torberel.app.usecases.socket

import com.torberel.app.network.Hosts
import android.util.Log
import com.torberel.app.network.socket.client.AppSocketConnector
import com.torberel.app.network.socket.client.TorberelWebSocketEvent
import com.torberel.app.utils.Preference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable

class LocationSocketUseCase {
  private val connector = AppSocketConnector()

  /**
   * Does nothing without an access token or when the id is "-1". Otherwise the URL is the socket
   * host followed by locations/ and the id, for example locations/7.
   */
  fun subscribeToLocationUpdates(locationId: String) {
    if (Preference.accessToken.isEmpty()) {
      return
    }
    if (locationId == "-1") {
      return
    }
    connector.connect("${Hosts.socket}locations/${locationId}")
  }

  fun reconnect() {
    if (Preference.accessToken.isNotEmpty() &&
      Preference.homeLocationId != -1
    )
      connector.reconnect()
  }

  fun observeMessage(): Flowable<Result<LocationSocketProtocol>> {
    return connector.observeMessage()
        .map { messageToProtocol(it) }
        .onErrorReturn {
          Log.d("TorberelSocketConnection", "error observe")
          Result.failure(it)
        }
  }

  fun observeEvent(): Flowable<TorberelWebSocketEvent> {
    return connector.observeEvent()
  }

  private fun messageToProtocol(event: TorberelWebSocketEvent.Message): Result<LocationSocketProtocol> {
    return try {

      val parsedProtocol = Gson().fromJson<LocationSocketMessageWrapper>(
        event.rawMessage,
        object : TypeToken<LocationSocketMessageWrapper>() {}.type
      )
      parsedProtocol?.message?.let {
        Result.success(
          it
        )
      }
        ?: Result.failure(Exception("Cannot parse protocol: ${event.rawMessage}"))
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
