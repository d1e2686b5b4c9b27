/*
 * Sealed set of incoming protocol messages, whose only case, NONE, wraps one string.
 */
package com.torberel.app.domain.socket.protocol

sealed class TorberelReceiveProtocol {

    data class NONE(val obj: String) : TorberelReceiveProtocol()

}
