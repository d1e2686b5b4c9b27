/*
 * Implements WifiFlow over WifiRepository: saving replaces a location's credentials, and reads
 * pass straight through.
 */
package com.torberel.app.usecases.wifi

import com.torberel.app.database.entity.WifiEntity
import com.torberel.app.repository.wifi.WifiRepository
import com.torberel.app.utils.exception.WifiSaveException

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class WifiUseCase(private val repository: WifiRepository) : WifiFlow {

    override fun add(ssid: String, password: String, locationId: Int): Completable {
        // First deletes the location's existing entry, ignoring any delete error so a first save
        // still proceeds, then inserts the new credentials.
        return repository.deleteByLocationId(locationId)
                .onErrorComplete()
                .andThen(repository
                        .add(ssid, password, locationId))
                .onErrorResumeNext {
                    // Any insert failure reaches callers as WifiSaveException instead of the
                    // original error.
                    Completable.error(WifiSaveException())
                }
    }

    override fun getAll(): Flowable<List<WifiEntity>> = repository.getAll()

    override fun getByLocationId(locationId: Int): Single<WifiEntity> {
        return repository.getByLocationId(locationId)
    }
}
