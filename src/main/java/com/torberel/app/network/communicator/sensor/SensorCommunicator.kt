/*
 * Builds requests to the sensor device. Each method pairs one SensorParam with its value through
 * getParam, appends that query to SensorConfig.SENSOR_URL and passes the full URL to one SensorApi
 * call, returning that Single unchanged. The setters all use setParam, while calibration and
 * saving go through their own api methods. SENSOR_URL is a getter, so a host or port change in
 * Hosts applies to the next request.
 */
package com.torberel.app.network.communicator.sensor

import com.torberel.app.database.dictionary.SensorParam
import com.torberel.app.network.api.SensorApi
import io.reactivex.Single
import java.net.URLEncoder
import retrofit2.Response

/**
 * Every request is SENSOR_URL plus one encoded query parameter, e.g. the value "my net" gives
 * SENSOR_URL + "?<param>=my+net".
 */
class SensorCommunicator(private val api: SensorApi): CommandCommunicator{
    override fun setSsid(mac: String, ssid: String): Single<Response<Void>> {
        return api.setParam("${SensorConfig.SENSOR_URL}?${getParam(
                SensorParam.SSID,
                ssid
        )}")
    }

    override fun setPassword(mac: String, password: String): Single<Response<Void>> {
        return api.setParam("${SensorConfig.SENSOR_URL}?${getParam(
                SensorParam.PASSWORD,
                password
        )}")
    }

    override fun setName(mac: String, name: String): Single<Response<Void>> {
        return api.setParam("${SensorConfig.SENSOR_URL}?${getParam(
                SensorParam.NAME,
                name
        )}")
    }

    /**
     * Same query shape as the setters, but sent through checkParam, whose response body is a
     * Boolean.
     */
    override fun checkWifiState(mac: String, wifiState: String): Single<Response<Boolean>> {
        return api.checkParam("${SensorConfig.SENSOR_URL}?${getParam(
                SensorParam.WIFI_STATE,
                wifiState
        )}")
    }

    override fun setCableThickness(mac: String, thickness: String): Single<Response<Void>> {
        return api.setParam("${SensorConfig.SENSOR_URL}?${getParam(
            SensorParam.CABLE_THICKNESS,
            thickness
        )}")
    }

    /**
     * The URL has the same shape as the setters' URLs, but it is sent through api.calibrateSensor
     * instead of setParam.
     */
    override fun calibrateSensor(calibrStart: String): Single<Response<Void>> {
        return api.calibrateSensor("${SensorConfig.SENSOR_URL}?${getParam(
            SensorParam.CALIBR_START,
            calibrStart
        )}")
    }

    override fun saveSettingsSensor(saveSettings: String): Single<Response<Void>> {
        return api.saveSettingsSensor("${SensorConfig.SENSOR_URL}?${getParam(
            SensorParam.SAVE_SETTINGS,
            saveSettings
        )}")
    }

    /**
     * The parameter name comes from param's toString. The value is stringified and then
     * form-encoded, so "a&b c" becomes "a%26b+c" and a stray '&' or '=' cannot split or end the
     * single parameter.
     */
    private fun getParam(param: SensorParam, value: Any): String {
        return "$param=${URLEncoder.encode(value.toString(), "UTF-8")}"
    }
}
