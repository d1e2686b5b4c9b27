/*
 * A sensor record that Gson fills from JSON under the serialized keys, stored as a Room entity
 * keyed by id, with nested Data and ManufacturedRecord types for the latest readings and hardware
 * details. Getters that compute on each read turn the raw battery, signal, status and uptime
 * values into display enums and text, so callers never bucket the raw numbers themselves.
 */
package com.torberel.app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.dictionary.SensorStatus
import com.torberel.app.database.dictionary.Uptime
import com.torberel.app.widget.battery.BatteryLevel
import com.torberel.app.widget.wifi.WiFiLevel
import com.google.gson.annotations.SerializedName

@Entity
data class Sensor(
    @SerializedName("id")
    @PrimaryKey
    val id: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("location")
    val location: Int,
    @SerializedName("locationData")
    val locationData: LocationShortData,
    @SerializedName("voltage")
    var voltage: Int?,
    @SerializedName("phase")
    var phase: Int?,
    @SerializedName("macAddress")
    val macAddress: String,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("cpuId")
    val cpuId: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("settings")
    val settings: SensorSettings?,
    @SerializedName("syncError")
    val syncError: Boolean,
    @SerializedName("isArchived")
    val isArchived: Boolean,
    @SerializedName("powerFactor")
    var powerFactor: Double,
    @SerializedName("wireType")
    var wireType: String,
    @SerializedName("wireTypeName")
    var wireTypeName: String
) : BaseEntity() {

    /**
     * The latest readings reported for the sensor; most fields are nullable, so the derived
     * getters below fall back to defaults when values are absent.
     */
    data class Data(
        val id: Int,
        @SerializedName("price")
        val price: Double?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("currencyLabel")
        val currencyLabel: String?,
        @SerializedName("consumption")
        val consumption: Double?,
        @SerializedName("uptimeSeconds")
        val uptimeSeconds: Float?,
        @SerializedName("syncDatetime")
        val syncDatetime: String?,
        @SerializedName("version")
        val version: String,
        @SerializedName("mcu")
        val mcu: String,
        @SerializedName("battery")
        val battery: Int?,
        @SerializedName("event")
        val event: SensorDataEvent?,
        @SerializedName("manufacturerRecord")
        val manufacturedRecord: ManufacturedRecord?,
        @SerializedName("hardwareVersion")
        val hardwareVersion: String?,
        @SerializedName("signalStrength")
        val signalStrength: Int?,
        @SerializedName("cableThickness")
        val cableThickness: Int?,
        @SerializedName("offset")
        val offset: Int?,
        @SerializedName("internalIp")
        val internalIp: String?,
        @SerializedName("totalAmpere")
        val totalAmpere: Double?,
        @SerializedName("isUpdating")
        val isUpdating: Boolean,
        @SerializedName("isLatestSyncByOnOffEvent")
        val isLatestSyncByOnOffEvent: Boolean,
        @SerializedName("currentSyncPeriod")
        val currentSyncPeriod: Int
    ) : BaseEntity()

    /**
     * Holds the model number and manufacture timestamp as raw strings, read from the
     * "manufacturerRecord" key of Data.
     */
    data class ManufacturedRecord(
        @SerializedName("modelNumber")
        val modelNumber: String?,
        @SerializedName("manufacturedAt")
        val manufacturedAt: String?
    ) : BaseEntity()


    /**
     * Buckets the battery percentage with inclusive ranges, so 74 gives MEDIUM and 75 gives FULL;
     * a null value, a negative value or one above 100 gives NULL.
     */
    val batteryLevel: BatteryLevel
        get() = when (data?.battery) {
            in 75..100 -> BatteryLevel.FULL
            in 50..74 -> BatteryLevel.MEDIUM
            in 25..49 -> BatteryLevel.LOW
            in 0..24 -> BatteryLevel.EMPTY
            else -> BatteryLevel.NULL
        }

    /**
     * Buckets signal strength with inclusive ranges, so -68 gives AVERAGE and -67 gives GOOD;
     * null, anything below -80 and any positive value fall to BAD.
     */
    val wiFiLevel: WiFiLevel
        get() = when (data?.signalStrength) {
            in -30..0 -> WiFiLevel.EXCELLENT
            in -67..-31 -> WiFiLevel.GOOD
            in -70..-68 -> WiFiLevel.AVERAGE
            in -80..-71 -> WiFiLevel.POOR
            else -> WiFiLevel.BAD
        }

    /**
     * Matches the raw status string against each constant's status; findLast means the later
     * constant wins if two share a string, and null or unmatched strings become NOT_ACTIVE.
     */
    val sensorStatus: SensorStatus
        get() = enumValues<SensorStatus>().findLast { it.status == status } ?: SensorStatus.NOT_ACTIVE

    /**
     * A missing uptime is passed to Uptime as 0 seconds, so this always yields formatted text.
     */
    val sensorUptime: String
        get() = Uptime(data?.uptimeSeconds ?: 0f).value

    /**
     * An unrecognised status counts as not active through the fallback above, while any status
     * other than ACTIVE or NOT_ACTIVE makes both flags false.
     */
    val isActive: Boolean get() = sensorStatus == SensorStatus.ACTIVE
    val isNotActive: Boolean get() = sensorStatus == SensorStatus.NOT_ACTIVE
}
