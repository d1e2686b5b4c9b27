/*
 * Implements SensorsFlow by forwarding every call, with its arguments in the same order, to
 * SensorsRepository and returning its reactive type unchanged.
 */
package com.torberel.app.usecases.sensors

import com.torberel.app.database.entity.Sensor
import com.torberel.app.repository.sensors.SensorsRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class SensorsUseCases(
        private val repository: SensorsRepository,
) : SensorsFlow {

    override fun getSensors(): Flowable<List<Sensor>> {
        return repository.getSensors()
    }

    /**
     * The three nullable options pass through as null rather than being replaced with defaults, so
     * the repository decides what a missing sort, filter or archive flag means.
     */
    override fun fetchSensors(locationId: Int, offset: Int, sortType: String?, filterType: String?, isArchived: Boolean?): Single<List<Sensor>> {
        return repository.fetchSensors(locationId, offset, sortType, filterType, isArchived)
    }

    override fun fetchSensor(id: Int): Single<Sensor> {
        return repository.fetchSensor(id)
    }

    override fun updateSensor(id: Int, sensor: Sensor): Single<Sensor> {
        return repository.updateSensor(id, sensor)
    }

    override fun deleteSensor(sensorId: Int): Completable {
        return repository.deleteSensor(sensorId)
    }

    /**
     * The arguments are not validated here; the name, MAC address and wire type strings reach the
     * repository as given.
     */
    override fun postSensor(location: Int, name: String, voltage: Int, macAddress: String, phase: Int, wireType: String): Completable {
        return repository.postSensor(location, name, voltage, macAddress, phase, wireType)
    }
}
