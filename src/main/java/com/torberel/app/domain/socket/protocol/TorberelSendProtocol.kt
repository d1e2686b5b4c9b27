package com.torberel.app.domain.socket.protocol

sealed class TorberelSendProtocol(val event: TorberelTopic = TorberelTopic.Default) {

    //example of a sent data class
    data class Example(val sessionId: String, val message: String) : TorberelSendProtocol()

}
