/*
 * Keeps one WebSocket session for the app. connect stores the base URL, and reconnect closes any
 * current client, builds a new TorberelWebSocketClient for that URL plus the stored access token,
 * and starts it. Each client's lifecycle events pass through a per-client subject into
 * eventSubject. Messages go straight into the shared messageSubject, so observers keep the same
 * streams across reconnects. Both subjects replay their latest item to new subscribers.
 */
package com.torberel.app.network.socket.client

import android.util.Log
import com.torberel.app.utils.Preference
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.net.URI

class AppSocketConnector : SocketContract {

    /**
     * Outlives each client. Because forwarding also passes onError and onComplete, a terminal
     * signal would end this stream for every later session.
     */
    private val eventSubject: BehaviorSubject<TorberelWebSocketEvent> = BehaviorSubject.create()
    private val messageSubject: BehaviorSubject<TorberelWebSocketEvent.Message> =
        BehaviorSubject.create()

    private var baseUrl: String = ""
    /**
     * Null before the first connect and after disconnect.
     */
    private var client: TorberelWebSocketClient? = null
    /**
     * Forwards the current client's events into eventSubject. It is disposed on reconnect, so
     * events the replaced client emits after that are dropped.
     */
    private var clientEvents: Disposable? = null

    /**
     * Sample of a sensor message in the format sent over the socket connection.
     */
    val str = "{\"message\": {\"type\": \"sensor\", " +
            "\"data\": {\"sensor\": {\"id\": 39, \"name\": \"Fake sensor\", \"location\": 127, " +
            "\"locationData\": {\"id\": 127, \"name\": \"Test time rate and price\", " +
            "\"address\": \"USA\", \"timeZone\": \"-1\", \"timeZoneRegion\": \"Europe/Kiev\", " +
            "\"timeZoneLabel\": \"GMT+03:00 Europe/Kiev\", \"timeZoneOffset\": 3, " +
            "\"isDst\": true, \"useDaylightSavingTime\": false}, \"voltage\": 220, \"phase\": 1, " +
            "\"phaseConnectionType\": \"delta\", \"phaseConnectionTypeName\": \"Delta\", " +
            "\"macAddress\": \"FF:FF:FF:FF:FF:FF\", \"status\": \"not_active\", " +
            "\"data\": {\"price\": 1.7, \"currency\": \"usd\", \"consumption\": 0.2385878755739, " +
            "\"uptimeSeconds\": null, \"syncDatetime\": \"2022-06-20T17:42:58Z\", " +
            "\"syncDatetimeInfo\": {\"unixTime\": 1655746978, \"fromUnixTime\": \"2022-06-20T17:42:58Z\", " +
            "\"aware\": \"2022-06-20T17:42:58Z\", \"naive\": \"2022-06-20T17:42:58\"}, " +
            "\"battery\": 80, \"event\": {\"status\": false, \"isCharging\": false, " +
            "\"lowBattery\": false, \"malfunction\": false, \"analyticMode\": false}, " +
            "\"ssid\": \"FAKE_ASUS\", \"version\": \"1.1.5\", \"mcu\": \"ABC\", " +
            "\"hardwareVersion\": \"2.5.6\", \"manufacturerRecord\": {\"modelNumber\": \"EN-FFAF\", " +
            "\"manufacturedAt\": \"2022-06-15T16:38:14Z\"}}, \"settings\": {\"connectionMode\": " +
            "\"periodically\", \"connectionPeriod\": 390, \"connectionTime\": \"00:00:00\", " +
            "\"connectionAnalyticPeriod\": 5, \"sensorMode\": 1, \"updateRequired\": true, " +
            "\"syncMoment\": \"2022-06-14T06:31:09.304496Z\"}, \"isArchived\": false, " +
            "\"syncError\": true, \"ip\": \"203.0.113.68\"}, \"type\": \"battery\"}, " +
            "\"createdAt\": \"2022-06-21T12:31:12.090928Z\"}}\n"


    override fun connect(url: String) {
        /**
         * Set new url and reconnect.
         */
        Log.d(SOCKET_TAG, "Using URL: $url")
        baseUrl = url
        // reconnect calls disconnect again, and that second call finds client null, so it only
        // logs.
        disconnect()
        reconnect()
    }

    override fun reconnect() {
        disconnect()
        // Runs after disconnect, so a Close that the old client emits later is not forwarded.
        clientEvents?.dispose()
        Log.d(SOCKET_TAG, "Connecting... --> $baseUrl")

        client = createClient()
        // The library's connect returns without waiting for the handshake, so Open arrives later
        // through onOpen.
        client?.connect()
    }

    override fun disconnect() {
        Log.d(SOCKET_TAG, "Disconnecting...")
        client?.close()
        client = null
    }

    /**
     * With LATEST, a slow consumer sees only the most recent undelivered event.
     */
    override fun observeEvent(): Flowable<TorberelWebSocketEvent> = eventSubject.toFlowable(
        BackpressureStrategy.LATEST
    )

    override fun observeMessage(): Flowable<TorberelWebSocketEvent.Message> =
        messageSubject.toFlowable(BackpressureStrategy.LATEST)


    private fun createClient(): TorberelWebSocketClient {
        // Each client gets a fresh subject, so it can be unhooked by disposing clientEvents
        // without touching eventSubject.
        val clientEventSubject = BehaviorSubject.create<TorberelWebSocketEvent>()
        clientEvents = clientEventSubject.subscribe(
            { eventSubject.onNext(it) },
            { eventSubject.onError(it) },
            { eventSubject.onComplete() }
        )
        return TorberelWebSocketClient(
            URI.create(buildSocketUrl(baseUrl)),
            null,
            clientEventSubject,
            messageSubject
        )
    }

    /**
     * The token is read each time a client is created, so a reconnect picks up a refreshed token.
     * For example, "/ws" with token "abc" gives "/ws?token=abc".
     */
    private fun buildSocketUrl(url: String): String =
        "$url?token=${Preference.accessToken}"
}
