/*
 * Serves events from two separate sources. The events stream reads the local database through the
 * events DAO. fetchEvents asks the server and returns the result without writing it to the
 * database. clear empties only the local table.
 */
package com.torberel.app.repository.events

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.Events
import com.torberel.app.network.communicator.server.TorberelCommunicator

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class EventsRepositoryProvider(
    private val communicator: TorberelCommunicator,
    private val database: AppDatabase
) : EventsRepository {

    /**
     * This is a getter, so every read asks the DAO again for a new Flowable.
     */
    override val events: Flowable<List<Events>>
        get() = database.eventsDao().observeEventsByDate()

    override fun fetchEvents(
        offset: Int,
        sensor: Int,
        unixTimeGte: Long,
        unixTimeLte: Long
    ): Single<List<Events>> {
        return communicator.getEvents(offset, sensor, unixTimeGte, unixTimeLte)
    }

    override fun clear(): Completable {
        return database.eventsDao().deleteAll()
    }
}
