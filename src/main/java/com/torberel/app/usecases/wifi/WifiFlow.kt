/*
 * Contract for saving Wi-Fi credentials against a location id and reading them back as RxJava
 * streams.
 */
package com.torberel.app.usecases.wifi

import com.torberel.app.database.entity.WifiEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface WifiFlow {

    fun add(ssid: String, password: String, locationId: Int): Completable

    fun getAll(): Flowable<List<WifiEntity>>

    fun getByLocationId(locationId: Int): Single<WifiEntity>
}
