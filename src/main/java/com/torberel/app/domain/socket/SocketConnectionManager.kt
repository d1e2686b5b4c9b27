/*
 * Tracks whether the socket is connected and broadcasts every change. setIsConnected stores the
 * flag atomically, then emits it. observeConnection gives each subscriber the current value first
 * and later changes after that.
 */
package com.torberel.app.domain.socket

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

class SocketConnectionManager {
    private val connected = AtomicBoolean(false)
    private val connectedSubject = PublishSubject.create<Boolean>()

    fun setIsConnected(value: Boolean) {
        connected.set(value)
        connectedSubject.onNext(getIsConnected())
    }

    fun getIsConnected(): Boolean = connected.get()

    fun observeConnection(): Observable<Boolean> {
        return connectedSubject
            .startWith(getIsConnected())
    }
}
