/*
 * Declares event access: a stream of locally stored events, a paged server fetch filtered by
 * sensor and time range, and a local clear.
 */
package com.torberel.app.repository.events

import com.torberel.app.database.entity.Events

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface EventsRepository {

    val events: Flowable<List<Events>>
    fun fetchEvents(offset: Int, sensor: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Events>>
    fun clear(): Completable
}
