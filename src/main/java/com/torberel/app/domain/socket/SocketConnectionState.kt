/*
 * Read-only view of socket connectivity: the current flag and a stream of changes.
 */
package com.torberel.app.domain.socket

import io.reactivex.Observable

interface SocketConnectionState {
    fun observeConnection(): Observable<Boolean>
    val isConnected: Boolean
}
