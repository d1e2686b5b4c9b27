/*
 * Converts the sensor detail model into the Sensor database entity and its nested records.
 * mapToSensorEntity reads the wrapped sensor and hands nested objects to the other mappers here:
 * location, data and settings directly, while the data mapper in turn maps its event and its
 * manufactured record. Missing ids become 0, and many missing strings, numbers and flags get
 * empty, zero or false defaults; the other fields are copied unchanged.
 */
package com.torberel.app.utils.mapper

import com.torberel.app.database.entity.LocationShortData
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.SensorDataEvent
import com.torberel.app.database.entity.SensorSettings
import com.torberel.app.ui.sensors.detail.model.Data
import com.torberel.app.ui.sensors.detail.model.Event
import com.torberel.app.ui.sensors.detail.model.LocationData
import com.torberel.app.ui.sensors.detail.model.ManufacturedRecord
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.torberel.app.ui.sensors.detail.model.Settings

/**
 * A missing location is replaced by a placeholder with id 0, empty names and ampere units, so
 * locationData is never null. A missing data or settings object stays null instead.
 */
fun SensorObject.mapToSensorEntity(): Sensor {
    return Sensor(
        id = this.sensor.id ?: 0,
        name = this.sensor.name,
        location = this.sensor.location ?: 0,
        locationData = this.sensor.locationData?.mapToLocationShortDataEntity() ?: LocationShortData(
            id = 0,
            name = "",
            address = "",
            timeZoneRegion = "",
            timeZoneLabel = "",
            timeZoneOffset = 0f,
            useDaylightSavingTime = false,
            viewUnit = "ampere",
            viewUnitDisplay = "Ampere"
        ),
        voltage = this.sensor.voltage,
        phase = this.sensor.phase,
        macAddress = this.sensor.macAddress ?: "",
        status = this.sensor.status,
        data = this.sensor.data?.mapToDataEntity(),
        settings = this.sensor.settings?.mapToSensorSettingsEntity(),
        ip = this.sensor.ip,
        cpuId = this.sensor.cpuId,
        createdAt = this.sensor.createdAt,
        syncError = this.sensor.syncError ?: false,
        isArchived = this.sensor.isArchived ?: false,
        powerFactor = this.sensor.powerFactor,
        wireType = this.sensor.wireType,
        wireTypeName = this.sensor.wireTypeName
    )
}

/**
 * Id, name and the time zone fields get defaults when null. Address, the daylight saving flag and
 * the view units are copied as they are.
 */
fun LocationData.mapToLocationShortDataEntity(): LocationShortData {
    return LocationShortData(
        id = this.id ?: 0,
        name = this.name ?: "",
        address = this.address,
        timeZoneRegion = this.timeZoneRegion ?: "",
        timeZoneLabel = this.timeZoneLabel ?: "",
        timeZoneOffset = this.timeZoneOffset ?: 0f,
        useDaylightSavingTime = this.useDaylightSavingTime,
        viewUnit = this.viewUnit,
        viewUnitDisplay = this.viewUnitDisplay
    )
}

/**
 * Price and consumption are converted to Double and fall back to 0.0. uptimeSeconds is converted
 * to Float but stays null when missing. version and mcu default to empty strings.
 */
fun Data.mapToDataEntity(): Sensor.Data {
    return Sensor.Data(
        id = this.id ?: 0,
        price = this.price?.toDouble() ?: 0.0,
        currency = this.currency,
        currencyLabel = this.currencyLabel,
        consumption = this.consumption?.toDouble() ?: 0.0,
        uptimeSeconds = this.uptimeSeconds?.toFloat(),
        syncDatetime = this.syncDatetime,
        version = this.version ?: "",
        mcu = this.mcu ?: "",
        battery = this.battery,
        event = this.event?.mapToSensorDataEventEntity(),
        manufacturedRecord = this.manufacturedRecord?.mapToSensorDataManufacturedRecordEntity(),
        hardwareVersion = this.hardwareVersion,
        signalStrength = this.signalStrength,
        cableThickness = this.cableThickness,
        offset = this.offset,
        internalIp = this.internalIp,
        totalAmpere = this.totalAmpere,
        isUpdating = this.isUpdating,
        isLatestSyncByOnOffEvent = this.isLatestSyncByOnOffEvent,
        currentSyncPeriod = this.currentSyncPeriod,
    )
}

/**
 * Connection and mode fields default to empty strings, 0 or false. The limit, sync and
 * load-current fields are copied unchanged.
 */
fun Settings.mapToSensorSettingsEntity(): SensorSettings {
    return SensorSettings(
        id = this.id ?: 0,
        connectionMode = this.connectionMode ?: "",
        connectionPeriod = this.connectionPeriod ?: 0,
        connectionTime = this.connectionTime ?: "",
        connectionAnalyticPeriod = this.connectionAnalyticPeriod ?: 0,
        sensorMode = this.sensorMode ?: 0,
        updateRequired = this.updateRequired ?: false,
        syncMoment = this.syncMoment,
        currentLimit = this.currentLimit,
        isUpperLimitActive = this.isUpperLimitActive,
        upperLimit = this.upperLimit,
        isLowerLimitActive = this.isLowerLimitActive,
        lowerLimit = this.lowerLimit,
        isSyncByOnOffEvent = this.isSyncByOnOffEvent,
        loadCurrentOff = this.loadCurrentOff,
    )
}

/**
 * Every status flag defaults to false when missing, so an absent flag reads as off in the entity.
 */
fun Event.mapToSensorDataEventEntity(): SensorDataEvent {
    return SensorDataEvent(
        id = this.id ?: 0,
        status = this.status ?: false,
        isCharging = this.isCharging ?: false,
        lowBattery = this.lowBattery ?: false,
        malfunction = this.malfunction ?: false,
        analyticMode = this.analyticMode ?: false,
        onlineMode = this.onlineMode ?: false,
        deepSleepMode = this.deepSleepMode ?: false,
        recalibrationMode = this.recalibrationMode ?: false,
    )
}

/**
 * Both fields are copied as they are, without defaults. Unlike the other mappers here, no id is
 * set.
 */
fun ManufacturedRecord.mapToSensorDataManufacturedRecordEntity(): Sensor.ManufacturedRecord {
    return Sensor.ManufacturedRecord(
        modelNumber = this.modelNumber,
        manufacturedAt = this.manufacturedAt
    )
}
