/*
 * Event topics for sent messages; Default's string value equals its constant name.
 */
package com.torberel.app.domain.socket.protocol

enum class TorberelTopic(val value: String) {
    Default(value = "Default")
}
