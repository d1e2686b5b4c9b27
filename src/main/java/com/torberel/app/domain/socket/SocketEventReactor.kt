/*
 * Read-only source of received socket protocol messages, for consumers that only subscribe.
 */
package com.torberel.app.domain.socket

import com.torberel.app.domain.socket.protocol.TorberelReceiveProtocol

import io.reactivex.Observable

interface SocketEventReactor {
    fun observeEvents(): Observable<TorberelReceiveProtocol>
}
