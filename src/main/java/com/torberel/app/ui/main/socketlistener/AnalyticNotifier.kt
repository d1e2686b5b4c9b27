/*
 * Defines the callback that receives each batch of socket sensor responses.
 */
package com.torberel.app.ui.main.socketlistener

import com.torberel.app.network.socket.SocketSensorResponse

interface AnalyticNotifier{

    fun updateAnalyticData(sensorResponse: List<SocketSensorResponse>)
}
