/*
 * Registers Koin factories that bind each communicator interface to its implementation, each
 * wrapping an API taken from the container.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.network.api.TorberelApi
import com.torberel.app.network.api.SensorApi
import com.torberel.app.network.communicator.sensor.CommandCommunicator
import com.torberel.app.network.communicator.sensor.SensorCommunicator
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.communicator.server.ServerCommunicator
import org.koin.dsl.module

val communicatorModule = module {
    // factory builds a new communicator on every injection, and resolution fails if no TorberelApi
    // is registered.
    factory<TorberelCommunicator> { ServerCommunicator(get<TorberelApi>()) }
    factory<CommandCommunicator> { SensorCommunicator(get<SensorApi>()) }
}
