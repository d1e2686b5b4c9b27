/*
 * Declares local storage of Wi-Fi credentials keyed by location: a live list of all entries, an
 * insert, a lookup and a delete by location id.
 */
package com.torberel.app.repository.wifi

import com.torberel.app.database.entity.WifiEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface WifiRepository {
    fun getAll(): Flowable<List<WifiEntity>>
    fun add(ssid: String, password: String, locationId: Int): Completable
    fun getByLocationId(locationId: Int): Single<WifiEntity>
    fun deleteByLocationId(locationId: Int): Completable
}
