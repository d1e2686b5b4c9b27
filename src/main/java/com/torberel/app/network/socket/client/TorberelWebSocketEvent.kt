/*
 * The closed set of socket events: Open, a raw text Message, Close with its code and reason, and
 * Error wrapping a Throwable.
 */
package com.torberel.app.network.socket.client

sealed class TorberelWebSocketEvent {
    object Open : TorberelWebSocketEvent()
    data class Message(val rawMessage: String?) : TorberelWebSocketEvent()
    data class Close(val code: Int, val rawReason: String?, val remote: Boolean) : TorberelWebSocketEvent()
    data class Error(val error: Throwable) : TorberelWebSocketEvent()
}
