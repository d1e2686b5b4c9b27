/*
 * Declares the sensor data contract: a reactive stream of stored sensors, plus single-shot server
 * calls to list sensors by location and paging offset, and to read, update, delete and create a
 * sensor.
 */
package com.torberel.app.repository.sensors

import com.torberel.app.database.entity.Sensor
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SensorsRepository {
    fun getSensors(): Flowable<List<Sensor>>
    fun fetchSensors(locationId: Int, offset: Int, sortType: String?, filterType: String?, isArchived: Boolean?): Single<List<Sensor>>
    fun fetchSensor(id: Int): Single<Sensor>
    fun updateSensor(id: Int, sensor: Sensor): Single<Sensor>
    fun deleteSensor(id: Int): Completable
    fun postSensor(location: Int, name: String, voltage: Int, macAddress: String, phase: Int, wireType: String): Completable
}
