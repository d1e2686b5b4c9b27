/*
 * Exposes connection state by forwarding both the stream and the current flag to
 * SocketConnectionManager, while keeping its setter out of reach.
 */
package com.torberel.app.domain.socket

import io.reactivex.Observable

class SocketConnectionStateImpl(private val socketConnectionManager: SocketConnectionManager) : SocketConnectionState {

    override fun observeConnection(): Observable<Boolean> {
        return socketConnectionManager.observeConnection()
    }

    override val isConnected: Boolean
        get() = socketConnectionManager.getIsConnected()

}
