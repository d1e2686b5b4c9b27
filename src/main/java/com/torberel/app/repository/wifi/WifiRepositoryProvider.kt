/*
 * Implements the Wi-Fi repository entirely on the local database's Wi-Fi DAO, with no network
 * calls. Each method wraps one DAO call and returns its Rx type unchanged, so the DAO decides
 * threading, conflict and empty-result behaviour.
 */
package com.torberel.app.repository.wifi

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.WifiEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class WifiRepositoryProvider(private val db: AppDatabase) : WifiRepository {
    override fun add(ssid: String, password: String, locationId: Int): Completable {
        return db.wifiDao().insertItem(
            WifiEntity(
                id = 0,
                locationId = locationId,
                ssid = ssid,
                password = password
            )
        )
    }

    override fun getAll(): Flowable<List<WifiEntity>> = db.wifiDao().queryFlow()
    override fun getByLocationId(locationId: Int): Single<WifiEntity> = db.wifiDao().queryByIdLocation(locationId)

    override fun deleteByLocationId(locationId: Int): Completable = db.wifiDao().deleteByLocationId(locationId)

}
