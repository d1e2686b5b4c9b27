/*
 * Turns the Java-WebSocket callbacks into TorberelWebSocketEvent values. Open, close and error go
 * to eventEmitter, and each text frame goes to messageEmitter. It only calls onNext, so it never
 * completes or errors either subject.
 */
package com.torberel.app.network.socket.client

import android.util.Log
import io.reactivex.subjects.BehaviorSubject
import java.net.URI
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class TorberelWebSocketClient(
    uri: URI,
    headers: Map<String, String>?,
    val eventEmitter: BehaviorSubject<TorberelWebSocketEvent>,
    val messageEmitter: BehaviorSubject<TorberelWebSocketEvent.Message>
) : WebSocketClient(uri, headers) {

    override fun onOpen(handshakeData: ServerHandshake?) {
        eventEmitter.onNext(TorberelWebSocketEvent.Open)
    }

    override fun onMessage(message: String?) {
        Log.d(SOCKET_TAG, "RAW: $message")
        // A null frame is still emitted, wrapped as a Message with a null rawMessage.
        messageEmitter.onNext(TorberelWebSocketEvent.Message(message))
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        eventEmitter.onNext(
            TorberelWebSocketEvent.Close(
                code = code,
                rawReason = reason,
                remote = remote
            )
        )
    }

    override fun onError(ex: Exception?) {
        // A null exception is replaced by a plain Exception, because Error needs a non-null
        // Throwable.
        eventEmitter.onNext(TorberelWebSocketEvent.Error(error = ex ?: Exception()))
    }
}
