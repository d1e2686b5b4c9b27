/*
 * Lets Room keep entity objects and a string map in single text columns by turning each value into
 * JSON with Gson and back. Room chooses a converter by matching parameter and return types, so the
 * encoder and decoder for a type must agree on one JSON shape. Gson reads and writes the classes'
 * fields, so renaming or retyping a field changes how rows stored earlier decode.
 */
package com.torberel.app.database.mapper

import androidx.room.TypeConverter
import com.torberel.app.database.entity.EventData
import com.torberel.app.database.entity.ExtendedDatetime
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.LocationShortData
import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.database.entity.ReportData
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.SensorDataEvent
import com.torberel.app.database.entity.SensorSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DbConverter {

    @TypeConverter
    fun sensorManufacturedRecordToJson(data: Sensor.ManufacturedRecord) = Gson().toJson(data)

    @TypeConverter
    fun jsonToManufacturedRecordData(json: String) : Sensor.ManufacturedRecord {
        // The anonymous TypeToken subclass hands Gson the full target type. For a plain class like
        // this it does the same as passing the class, and the same form also carries generic
        // arguments in the map decoder below.
        return Gson().fromJson(json, object : TypeToken<Sensor.ManufacturedRecord>() {}.type)
    }


    @TypeConverter
    fun sensorDataToJson(data: Sensor.Data) = Gson().toJson(data)

    @TypeConverter
    fun jsonToSensorData(json: String) : Sensor.Data {
        return Gson().fromJson(json, object : TypeToken<Sensor.Data>() {}.type)
    }


    @TypeConverter
    fun sensorToJson(sensor: Sensor) = Gson().toJson(sensor)

    @TypeConverter
    fun jsonToSensor(json: String) : Sensor {
        // Gson encodes every nested value inside Sensor by itself, so the Room converters for
        // Sensor.Data and Sensor.ManufacturedRecord play no part in this text.
        return Gson().fromJson(json, object : TypeToken<Sensor>() {}.type)
    }


    /**
     * A null map is written as the JSON text null, and jsonToNotificationData reads that text back
     * as null, so a missing map survives the round trip.
     */
    @TypeConverter
    fun notificationDataToJson(data: Map<String, String>?) = Gson().toJson(data)

    @TypeConverter
    fun jsonToNotificationData(json: String) : Map<String, String>? {
        // Without the TypeToken the generic arguments would be erased, and Gson would not know
        // that keys and values are strings.
        return Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
    }


    @TypeConverter
    fun sensorDataEventToJson(sensorDataEvent: SensorDataEvent) = Gson().toJson(sensorDataEvent)

    @TypeConverter
    fun jsonToSensorDataEvent(json: String) : SensorDataEvent {
        return Gson().fromJson(json, object : TypeToken<SensorDataEvent>() {}.type)
    }


    @TypeConverter
    fun sensorSettingsToJson(sensorSettings: SensorSettings) = Gson().toJson(sensorSettings)

    @TypeConverter
    fun jsonToSensorSettings(json: String) : SensorSettings {
        return Gson().fromJson(json, object : TypeToken<SensorSettings>() {}.type)
    }


    @TypeConverter
    fun reportToJson(report: Report) = Gson().toJson(report)

    @TypeConverter
    fun jsonToReport(json: String) : Report {
        return Gson().fromJson(json, object : TypeToken<Report>() {}.type)
    }


    @TypeConverter
    fun reportDataToJson(reportData: ReportData) = Gson().toJson(reportData)

    @TypeConverter
    fun jsonToReportData(json: String) : ReportData {
        return Gson().fromJson(json, object : TypeToken<ReportData>() {}.type)
    }


    @TypeConverter
    fun reportChartToJson(reportChart: ReportChart) = Gson().toJson(reportChart)

    @TypeConverter
    fun jsonToReportChart(json: String) : ReportChart {
        return Gson().fromJson(json, object : TypeToken<ReportChart>() {}.type)
    }


    @TypeConverter
    fun jsonToLocation(json: String) : Location {
        return Gson().fromJson(json, object : TypeToken<Location>() {}.type)
    }

    @TypeConverter
    fun locationToJson(location: Location) = Gson().toJson(location)


    @TypeConverter
    fun jsonToEventData(json: String) : EventData {
        return Gson().fromJson(json, object : TypeToken<EventData>() {}.type)
    }

    @TypeConverter
    fun eventDataToJson(event: EventData) = Gson().toJson(event)


    @TypeConverter
    fun jsonToExtendedDatetime(json: String) : ExtendedDatetime {
        return Gson().fromJson(json, object : TypeToken<ExtendedDatetime>() {}.type)
    }

    @TypeConverter
    fun extendedDatetimeToJson(extendedDatetime: ExtendedDatetime) = Gson().toJson(extendedDatetime)


    @TypeConverter
    fun jsonToLocationShortData(json: String) : LocationShortData {
        return Gson().fromJson(json, object : TypeToken<LocationShortData>() {}.type)
    }

    /**
     * Like every converter here, this builds a new Gson on each call, so no serializer state is
     * shared between rows or threads.
     */
    @TypeConverter
    fun locationShortDataToJson(locationShortData: LocationShortData) = Gson().toJson(locationShortData)

}
