/*
 * Implements EventsFlow on top of EventsRepository. getEvents exposes the repository's events
 * Flowable, and fetchEvents forwards its paging and time arguments.
 */
package com.torberel.app.usecases.events

import com.torberel.app.database.entity.Events
import com.torberel.app.repository.events.EventsRepository

import io.reactivex.Flowable
import io.reactivex.Single

class EventsUseCase(private val repository: EventsRepository) : EventsFlow {

    override fun getEvents(): Flowable<List<Events>> {
        // Reads the repository's events property on every call instead of caching it.
        return repository.events
    }

    /**
     * offset, sensor, unixTimeGte and unixTimeLte are forwarded unchanged, with no check here on
     * how the two times relate.
     */
    override fun fetchEvents(offset: Int, sensor: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Events>> {
        return repository.fetchEvents(offset, sensor, unixTimeGte, unixTimeLte)
    }
}
