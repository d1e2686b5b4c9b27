/*
 * Declares sensor operations: a Flowable stream of sensors, paged fetches that can be sorted,
 * filtered or limited to archived sensors, and single fetch, update, delete and create. Create and
 * delete report only completion or error through Completable.
 */
package com.torberel.app.usecases.sensors

import com.torberel.app.database.entity.Sensor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SensorsFlow {

    fun getSensors(): Flowable<List<Sensor>>

    fun fetchSensors(locationId: Int, offset: Int, sortType: String?, filterType: String?, isArchived: Boolean?): Single<List<Sensor>>

    fun fetchSensor(id: Int): Single<Sensor>

    fun updateSensor(id: Int, sensor: Sensor): Single<Sensor>

    fun deleteSensor(sensorId: Int): Completable

    fun postSensor(location: Int, name: String, voltage: Int, macAddress: String, phase: Int, wireType: String): Completable
}
