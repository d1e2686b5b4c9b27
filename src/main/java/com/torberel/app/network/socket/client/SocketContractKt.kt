/*
 * Holds the log tag shared by the socket connector and client.
 */
@file:JvmName("SocketContractKt")

package com.torberel.app.network.socket.client

const val SOCKET_TAG = "TorberelSocketConnection"
