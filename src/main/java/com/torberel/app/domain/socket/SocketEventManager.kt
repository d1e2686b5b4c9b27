/*
 * Passes received socket protocol messages to subscribers of observeEvents. A PublishSubject keeps
 * no history, so a subscriber sees only messages sent after it subscribes.
 */
package com.torberel.app.domain.socket

import com.torberel.app.domain.socket.protocol.TorberelReceiveProtocol

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SocketEventManager {
    private val eventSubject = PublishSubject.create<TorberelReceiveProtocol>()

    fun observeEvents(): Observable<TorberelReceiveProtocol> = eventSubject

    fun send(protocol: TorberelReceiveProtocol) {
        eventSubject.onNext(protocol)
    }

    /**
     * Nothing is sent until the Completable is subscribed, and each subscription sends the message
     * again.
     */
    fun sendCompletable(protocol: TorberelReceiveProtocol): Completable {
        return Completable.fromAction {
            send(protocol)
        }
    }

}
