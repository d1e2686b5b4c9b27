/*
 * Kinds of socket command; ANALYTIC is the only constant declared.
 */
package com.torberel.app.network.socket

enum class SocketCommandType {
    ANALYTIC,
}
