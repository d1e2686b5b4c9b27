/*
 * Implements SocketEventReactor by passing through the Observable of received protocol messages
 * from the injected SocketEventManager, with no filtering, mapping or scheduling added.
 */
package com.torberel.app.network.socket

import com.torberel.app.domain.socket.SocketEventManager
import com.torberel.app.domain.socket.SocketEventReactor
import com.torberel.app.domain.socket.protocol.TorberelReceiveProtocol

import io.reactivex.Observable

class SocketEventReactorImpl(
    private val socketEventManager: SocketEventManager
) : SocketEventReactor {
    override fun observeEvents(): Observable<TorberelReceiveProtocol> =
        socketEventManager.observeEvents()
}
