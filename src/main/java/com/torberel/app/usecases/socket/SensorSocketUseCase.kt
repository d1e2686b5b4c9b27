/*
 * Opens a socket to one sensor's channel and parses each text frame as a JSON array of reports.
 * Connect, disconnect and reconnect all go through this instance's own AppSocketConnector.
 * observeMessage maps each frame to a Result value, so a frame that fails to parse arrives as a
 * failure item instead of ending the stream.
 */
package com.torberel.app.usecases.socket

import com.torberel.app.network.Hosts
import com.torberel.app.network.socket.client.AppSocketConnector
import com.torberel.app.network.socket.client.TorberelWebSocketEvent
import com.torberel.app.utils.Preference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable

class SensorSocketUseCase {
  private val connector = AppSocketConnector()

  fun subscribeToReportUpdates(
      sensorsId: String
  ) {
    if (Preference.accessToken.isEmpty()) {
      return
    }
    // A sensor id of "0" opens no connection, and neither does a missing access token.
    if (sensorsId=="0"){
      return
    }
    val host = "${Hosts.socket}sensors/${sensorsId}"
    connector.connect(host)
  }

  fun unsubscribe() {
    connector.disconnect()
  }

  fun reconnect() {
    connector.reconnect()
  }

  fun observeMessage(): Flowable<Result<List<ReportSocketProtocol>>> {
    return connector.observeMessage()
        .map {
          messageToProtocol(it)
        }
        .onErrorReturn {
          Result.failure(it)
        }
  }

  fun observeEvent(): Flowable<TorberelWebSocketEvent> {
    return connector.observeEvent()
  }

  private fun messageToProtocol(event: TorberelWebSocketEvent.Message): Result<List<ReportSocketProtocol>> {
    return try {

      val parsedProtocol = Gson().fromJson<List<ReportSocketProtocol>>(
          event.rawMessage,
          object : TypeToken<List<ReportSocketProtocol>>() {}.type
      )
      // Gson returns null for an empty frame or a literal null, and that null becomes a failure
      // that quotes the raw text.
      parsedProtocol?.let { Result.success(it) }
          ?: Result.failure(Exception("Cannot parse protocol: ${event.rawMessage}"))
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
