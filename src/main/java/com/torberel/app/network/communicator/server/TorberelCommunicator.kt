package com.torberel.app.network.communicator.server

import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.database.entity.Events
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.Notification
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.User
import com.torberel.app.network.response.Action
import com.torberel.app.network.response.ExistsResponse
import com.torberel.app.network.response.GoogleResponse
import com.torberel.app.network.response.LocationConsumptionResponse
import com.torberel.app.network.response.LoginResponse
import com.torberel.app.network.response.NotificationsLocationSettingsResponse
import com.torberel.app.network.response.NotificationsSensorSettingsResponse
import com.torberel.app.network.response.ReportLogsResponse
import com.torberel.app.network.response.ReportsChartResponse
import com.torberel.app.network.response.TokenResponse
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.MembersObject
import com.torberel.app.ui.sensors.detail.model.SelectObjects
import com.torberel.app.ui.sensors.detail.model.Settings
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import com.torberel.app.ui.sensors.detail.model.UserProfileObject
import com.torberel.app.ui.sensors.detail.model.UserProfileSettingsObject
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import retrofit2.Response

/**
 * Return types follow what the caller needs: Completable when only success or failure matters, a
 * Single of an entity when the call yields data, and Single<Response<Void>> when the caller reads
 * the HTTP status itself. Many methods take several Int ids in a row, and the order is not
 * uniform: getEvents puts offset before sensorId while getReportsConsumption puts sensorId first,
 * and commandsUpdate takes commandId before sensorId. A swapped argument still compiles, so check
 * names at each call site. getReportTotalConsumption and getReportsConsumption are overloaded by
 * arity, with paging as an Int offset and time bounds as Long Unix times; the one-argument forms
 * carry neither. In getSensors, sortType, filterType and isArchived may be null, and googleToken
 * accepts a null authCode.
 */
interface TorberelCommunicator {

    /**Authorization request*/
    fun login(email: String, password: String): Single<LoginResponse>
    /**Logout request*/
    fun logout(): Completable
    /**Registration request*/
    fun register(email: String, name: String?, password: String): Single<TokenResponse>
    /**Password reset request*/
    fun reset(email: String): Single<TokenResponse>
    /**Token renewal request*/
    fun tokenRenew(key: String, refreshToken: String): Single<LoginResponse>
    /**Request for repeated OTP code*/
    fun otpResend(email: String): Single<TokenResponse>
    /**Password reset verification*/
    fun resetVerify(token: String, code: String): Single<Response<Void>>
    /**Password creation*/
    fun passwordCreate(token: String, code: String, password: String): Single<Response<Void>>
    /**Password change*/
    fun passwordChange(newPassword: String, oldPassword: String): Single<Response<Void>>
    /**OTP code verification*/
    fun otpVerify(token: String, code: String): Single<LoginResponse>
    /**Google code verification*/
    fun googleToken(authCode: String): Single<GoogleResponse>
    /**Registration request*/
    fun registerGoogle(token: String): Single<LoginResponse>

    /**Get user information*/
    fun getUserProfile(): Single<User>
    /**Get list of time zones*/
    fun getTimeZone(): Single<List<TimeZoneObject>>
    /**Get settings format*/
    fun getFormat(): Single<UserProfileSettingsObject>
    /**Set settings format*/
    fun sendTimeFormat(dateTimeFormat: String): Single<UserProfileObject>
    /**Set user name*/
    fun updateUserName(name: String): Single<User>
    /**Set user email*/
    fun updateUserEmail(email: String): Single<User>
    /**Set user avatar*/
    fun updateUserAvatar(file: File): Single<User>
    /**Remove user avatar*/
    fun removeUserAvatar(): Single<User>
    /**Delete user profile*/
    fun deleteUserProfile(password: String): Completable
    /**Invite a user request*/
    fun inviteUser(locationId: Int, userMail: String): Completable
    /**Change role or user status*/
    fun changeUserRole(locationId: Int, userId: Int): Single<MembersObject>
    /**Get a list of users*/
    fun getUsers(locationId: Int): Single<List<MembersObject>>
    /**Delete user request*/
    fun deleteUser(locationId: Int, userId: Int): Completable

    /** Add location request*/
    fun addLocation(name: String, address: String, currency: String, zone: String): Single<Location>
    /**Location receipt request*/
    fun getLocation(id: Int): Single<Location>
    /**Location editing request*/
    fun updateLocation(id: Int, map: Map<String, String>): Single<Location>
    /**Location Removal Request*/
    fun deleteLocation(locationId: Int): Completable
    /**Request for consumption of location*/
    fun getLocationConsumption(id: Int): Single<LocationConsumptionResponse>

    /**Adding Sensor Request*/
    fun postSensor(locationId: Int, name: String, voltage: Int, macAddress: String, phase: Int, wireType: String): Completable
    /**Checking the mac address of the request*/
    fun addSensorMacAddress(macAddress: String): Single<ExistsResponse>
    /**Sensor information request*/
    fun getSensor(id: Int): Single<Sensor>
    /**Sensor Information Editing Request*/
    fun updateSensor(id: Int, sensor: Sensor): Single<Sensor>
    /**Sensor Removal Request*/
    fun deleteSensor(sensorId: Int): Completable
    /**Getting a list of sensors*/
    fun getSensors(locationId: Int, offset: Int, sortType: String?, filterType: String?, isArchived: Boolean?): Single<List<Sensor>>

    /**Get the list of commands*/
    fun getCommands(sensorId: Int): Single<List<Command>>
    /**Get a command by id*/
    fun getCommandsById(commandId: Int): Single<Command>
    /**Sensor action request*/
    fun sendCommand(sensorId: Int, commandId: Int): Single<Command>
    /**Request to create a command*/
    fun createCommand(sensorId: Int, instruction: Int): Single<Command>
    /**Request to update a command*/
    fun commandsUpdate(commandId: Int, sensorId: Int, instruction: Int): Single<Command>
    /**Request to delete actions*/
    fun deleteCommand(commandId: Int): Completable

    /**Received a report for total consumption*/
    fun getReportTotalConsumption(sensorId: Int): Single<ReportTotalConsumption>
    /**Obtaining a report for total consumption during a period of time*/
    fun getReportTotalConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportTotalConsumption>
    /**Received a consumption report*/
    fun getReportsConsumption(sensorId: Int): Single<List<Report>>
    /**Received a consumption report*/
    fun getReportsConsumption(sensorId: Int, offset: Int): Single<List<Report>>
    /**Received a report for consumption over a period of time*/
    fun getReportsConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>>
    /**Received a report for consumption during the period of time and on the page*/
    fun getReportsConsumption(sensorId: Int, offset: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>>
    /**Received a report of the graph of consumption*/
    fun getReportsChart(sensorId: Int, scale: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportsChartResponse>
    /** Sensor Logs Request */
    fun getSensorLogs(sensorId: Int): Single<ReportLogsResponse>
    /**Receipt of incidents*/
    fun getEvents(offset: Int, sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Events>>

    /**Get notifications*/
    fun getNotifications(offset: Int): Single<List<Notification>>
    /**Send FCM*/
    fun postFirebaseDevice(): Completable
    /**Get a notification by id*/
    fun getNotificationById(notificationId: Int): Single<Notification>
    /**Getting sensor notification settings*/
    fun getNotificationSensorStatus(sensorId: Int): Single<NotificationsSensorSettingsResponse>
    /**Getting notifications about the status of a location*/
    fun getNotificationLocationStatus(locationId: Int): Single<NotificationsLocationSettingsResponse>

    /**Setting notification parameters*/
    fun setNotificationSensorStatus(sensorId: Int, isMute: Boolean): Single<NotificationsSensorSettingsResponse>
    /**Setting location notification parameters*/
    fun setNotificationLocationStatus(locationId: Int, isMute: Boolean): Single<NotificationsLocationSettingsResponse>
    /**Setting the connection analytics period*/
    fun sendAnalyticTime(sensorId: Int, connectionAnalyticPeriod: Int): Single<Settings>
    /**Get a list of actions*/
    fun getSensorActions(sensorId: Int): Single<List<Action>>

    /**Add limit request*/
    fun addConsumptionLimit(sensorId: Int, map: Map<String, String>): Completable
    /**Get a list of limits*/
    fun getConsumptionLimits(id: Int): Single<List<ConsumptionLimit>>
    /**Delete consumption limit request*/
    fun deleteConsumptionLimit(sensorId: Int, limitId: Int): Completable

    /**Add a tariff request*/
    fun addRateInterval(locationId: Int, map: Map<String, String>): Completable
    /**Change the rate request*/
    fun updateRateInterval(locationId: Int, rangeId: Int, map: Map<String, String>): Completable
    /**Delete a tariff request*/
    fun deleteRateInterval(locationId: Int, rangeId: Int): Completable
    /**Get a list of tariff intervals*/
    fun getRateIntervals(id: Int, offset: Int): Single<List<RateInterval>>

    /**Request for a list of instructions*/
    fun getInstruction(): Single<List<SelectObjects>>
    /**Request for a list of locations*/
    fun getLocations(offset: Int): Single<List<Location>>
}
