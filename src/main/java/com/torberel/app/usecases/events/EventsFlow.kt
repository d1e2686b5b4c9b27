/*
 * Declares an ongoing stream of events, plus a one-shot fetch for one sensor by offset and time
 * bounds.
 */
package com.torberel.app.usecases.events

import com.torberel.app.database.entity.Events

import io.reactivex.Flowable
import io.reactivex.Single

interface EventsFlow {

    fun getEvents(): Flowable<List<Events>>

    fun fetchEvents(offset: Int, sensor: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Events>>
}
