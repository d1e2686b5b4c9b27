package com.torberel.app.network.socket.client

import io.reactivex.Flowable

/**
 * A general socket client contract.
 * This interface allows you to connect to, disconnect from, and observe socket
 * events/messages with the minimum required effort. You don't need to be concerned with the socket
 * implementation or external library; just call them.
 */
interface SocketContract {

    /**
     * Socket [url] to connect to. If you connect to new URL, socket automatically reconnects and goes
     * to new web-socket session.
     */
    fun connect(url: String)

    /**
     * Instruct socket to reconnect.
     */
    fun reconnect()

    /**
     * Disconnects the socket (disconnect client).
     */
    fun disconnect()

    /**
     * Listens to all events coming from the socket.
     */
    fun observeEvent(): Flowable<TorberelWebSocketEvent>


    /**
     * Listens only for received messages.
     */
    fun observeMessage(): Flowable<TorberelWebSocketEvent.Message>

}
