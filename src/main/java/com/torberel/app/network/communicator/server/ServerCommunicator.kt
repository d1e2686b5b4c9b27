/*
 * Adapts the app's server operations onto TorberelApi. Each method builds a map of request
 * parameters from its arguments, mostly as strings, and hands it to one API call. It then reshapes
 * the reactive result: paged wrappers are unwrapped to their results lists, raw location data is
 * mapped to entities, and some HTTP status codes are turned into typed exceptions. The class keeps
 * no mutable state of its own, so calls do not depend on each other; the only outside state read
 * is Preference, in postFirebaseDevice.
 */
package com.torberel.app.network.communicator.server

import com.torberel.app.network.Hosts
import android.util.Log
import com.torberel.app.base.BaseServerCommunicator
import com.torberel.app.database.dictionary.SocialService
import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.database.entity.Events
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.Notification
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.User
import com.torberel.app.database.entity.mapRawListToEntity
import com.torberel.app.database.entity.mapRawToEntity
import com.torberel.app.network.api.TorberelApi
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
import com.torberel.app.utils.Preference
import com.torberel.app.utils.exception.IncorrectOldPasswordException
import com.torberel.app.utils.exception.InvalidOtpException
import com.torberel.app.utils.exception.InvalidTokenException
import com.torberel.app.utils.extensions.asSingle
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import java.io.File

/**
 * The only field is the injected torberelApi, so every method builds its request from its
 * arguments alone, plus Preference in postFirebaseDevice.
 */
class ServerCommunicator(private val torberelApi: TorberelApi) : BaseServerCommunicator() {

    /**
     * Unlike the other calls, this one passes Hosts.google as the target host and wraps the auth
     * code with googleAuthRequest rather than a local parameter map.
     */
    override fun googleToken(authCode: String): Single<GoogleResponse> =
        torberelApi.googleToken(Hosts.google, googleAuthRequest(authCode))

    override fun register(email: String, name: String?, password: String): Single<TokenResponse> =
        torberelApi.register(mutableMapOf<String, String>().apply {
            put(PARAM_EMAIL, email.trim())
            put(PARAM_PASSWORD, password)
            if (name != null) put(PARAM_NAME, name.trim())
        })

    /**
     * The same registerSocial call could serve other services; here the service name is fixed to
     * SocialService.GOOGLE.serviceName.
     */
    override fun registerGoogle(token: String): Single<LoginResponse> =
        torberelApi.registerSocial(
            mapOf(
                PARAM_ACCESS_TOKEN to token,
                PARAM_SERVICE_NAME to SocialService.GOOGLE.serviceName
            )
        )

    /**
     * Token and code go to the server unchanged, with no trimming and no status check.
     */
    override fun otpVerify(token: String, code: String): Single<LoginResponse> =
        torberelApi.otpVerify(
            mapOf(
                PARAM_TOKEN to token,
                PARAM_CODE to code
            )
        )

    /**
     * The email is trimmed here as in register and login, so a padded address still reaches the
     * server in the same form.
     */
    override fun otpResend(email: String): Single<TokenResponse> =
        torberelApi.otpResend(mapOf(PARAM_EMAIL to email.trim()))

    /**
     * The email is trimmed and the password is left untouched, which matches how register stores
     * them.
     */
    override fun login(email: String, password: String): Single<LoginResponse> =
        torberelApi.login(
            mapOf(
                PARAM_EMAIL to email.trim(),
                PARAM_PASSWORD to password
            )
        )

    override fun getUserProfile(): Single<User> = torberelApi.getUserProfile()

    /**
     * pagination(offset) supplies the paging parameters; the wrapper's results list is lifted back
     * into a Single, then each raw item is mapped to a Location entity.
     */
    override fun getLocations(offset: Int): Single<List<Location>> = torberelApi
        .getLocations(pagination(offset))
        .flatMap { it.results.asSingle() }
        .map(::mapRawListToEntity)

    /**
     * A response whose token is empty becomes an InvalidTokenException error, so subscribers only
     * ever receive a TokenResponse whose token is non-empty.
     */
    override fun reset(email: String): Single<TokenResponse> = torberelApi.reset(
        mapOf(PARAM_EMAIL to email.trim())
    ).flatMap { if (it.token.isEmpty()) Single.error(InvalidTokenException()) else it.asSingle() }

    /**
     * Any status of 400 or above, for example 404 or 500, is reported as InvalidOtpException;
     * codes below 400 pass the raw Response through unchanged.
     */
    override fun resetVerify(token: String, code: String): Single<Response<Void>> =
        torberelApi.resetVerify(
            mapOf(
                PARAM_TOKEN to token,
                PARAM_CODE to code
            )
        ).flatMap { if (it.code() >= 400) Single.error(InvalidOtpException()) else it.asSingle() }

    /**
     * Unlike resetVerify and passwordChange, no status check is applied here, so the subscriber
     * gets the raw Response and has to read its code itself.
     */
    override fun passwordCreate(
        token: String,
        code: String,
        password: String
    ): Single<Response<Void>> =
        torberelApi.passwordCreate(
            mapOf(
                PARAM_TOKEN to token,
                PARAM_CODE to code,
                PARAM_PASSWORD to password
            )
        )

    /**
     * The new password is sent under the plain password key and the old one under oldPassword.
     */
    override fun passwordChange(
        newPassword: String,
        oldPassword: String
    ): Single<Response<Void>> =
        torberelApi.passwordChange(
            mapOf(
                PARAM_PASSWORD to newPassword,
                PARAM_OLD_PASSWORD to oldPassword
            )
        ).flatMap {
            // Every status of 400 or above becomes IncorrectOldPasswordException, whatever the
            // server's actual reason was.
            if (it.code() >= 400) Single.error(IncorrectOldPasswordException()) else it.asSingle()
        }

    /**
     * Any error is logged and then turned into completion by onErrorComplete, so subscribers never
     * see a logout failure.
     */
    override fun logout(): Completable = torberelApi.logout()
        .doOnError {
            it.printStackTrace()
            Log.e("ServerCommunicator", "logout() | error -> $it", it)
        }
        .onErrorComplete()

    /**
     * The password is sent untrimmed, in the same form that login uses.
     */
    override fun deleteUserProfile(password: String): Completable = torberelApi.deleteUserProfile(
        mapOf(
            PARAM_PASSWORD to password
        )
    )

    /**
     * Only the name key is sent, so this request carries no other profile field.
     */
    override fun updateUserName(name: String): Single<User> =
        torberelApi.setUserProfile(mapOf(PARAM_NAME to name.trim()))

    /**
     * Uses the same setUserProfile call as updateUserName, with only the trimmed email in the map.
     */
    override fun updateUserEmail(email: String): Single<User> =
        torberelApi.setUserProfile(mapOf(PARAM_EMAIL to email.trim()))

    /**
     * The file is sent as a multipart part named avatar.
     */
    override fun updateUserAvatar(file: File): Single<User> =
        torberelApi.setUserAvatar(fileToMultipartBody(PARAM_AVATAR, file))

    /**
     * Removal reuses setUserAvatar with an empty multipart body under the same avatar part name.
     */
    override fun removeUserAvatar(): Single<User> =
        torberelApi.setUserAvatar(emptyMultipartBody(PARAM_AVATAR))

    /**
     * The result is passed through the forceLogout() transformer before it reaches the subscriber.
     */
    override fun tokenRenew(key: String, refreshToken: String): Single<LoginResponse> = torberelApi
        .renewToken(
            mapOf(
                PARAM_KEY to key,
                PARAM_REFRESH_TOKEN to refreshToken
            )
        )
        .compose(forceLogout())

    /**
     * Unlike the profile fields, none of these values is trimmed; zone is sent under the
     * timeZoneRegion key.
     */
    override fun addLocation(
        name: String,
        address: String,
        currency: String,
        zone: String
    ): Single<Location> = torberelApi.addLocation(
        mapOf(
            PARAM_NAME to name,
            PARAM_ADDRESS to address,
            PARAM_CURRENCY to currency,
            PARAM_TIME_ZONE_REGION to zone
        )
    ).map(::mapRawToEntity)

    override fun getLocation(id: Int): Single<Location> =
        torberelApi.getLocation(id).map(::mapRawToEntity)

    override fun getLocationConsumption(id: Int): Single<LocationConsumptionResponse> =
        torberelApi.getLocationConsumption(id)

    /**
     * The caller's map is forwarded unchanged, so the caller chooses the keys.
     */
    override fun updateLocation(
        id: Int,
        map: Map<String, String>
    ): Single<Location> = torberelApi.updateLocation(id, map)
        .map(::mapRawToEntity)

    /**
     * Because mapOf keeps only the last value for a repeated key, several absent filters collapse
     * into a single "" entry. For example, with sortType and filterType null and isArchived false,
     * the map holds location, one "" to "" pair, and isArchived=false.
     */
    override fun getSensors(
        locationId: Int,
        offset: Int,
        sortType: String?,
        filterType: String?,
        isArchived: Boolean?
    ): Single<List<Sensor>> = torberelApi.getSensors(
        // Absent filters become an empty key/value pair
        mapOf(
            PARAM_LOCATION to locationId.toString(),
            if (sortType != null) PARAM_ORDERING to sortType.toString() else "" to "",
            if (filterType != null) PARAM_STATUS to filterType.toString() else "" to "",
            if (isArchived != null) PARAM_IS_ARCHIVED to isArchived.toString() else "" to ""
        )
    ).flatMap { it.results.asSingle() }

    override fun getSensor(id: Int): Single<Sensor> =
        torberelApi.getSensor(id)

    override fun updateSensor(id: Int, sensor: Sensor): Single<Sensor> =
        torberelApi.updateSensor(id, sensor)

    /**
     * Both ids are converted to strings because the parameter map is typed String to String.
     */
    override fun sendCommand(sensorId: Int, commandId: Int): Single<Command> =
        torberelApi.sendCommand(
            mapOf(
                PARAM_SENSOR to sensorId.toString(),
                PARAM_INSTRUCTION to commandId.toString()
            )
        )

    /**
     * The paged wrapper is unwrapped to its results list; no offset is sent.
     */
    override fun getConsumptionLimits(id: Int): Single<List<ConsumptionLimit>> = torberelApi
        .getConsumptionLimits(id)
        .flatMap { it.results.asSingle() }

    /**
     * checkError is applied to the result, as in the other limit, rate interval, command and
     * sensor deletions here.
     */
    override fun deleteConsumptionLimit(sensorId: Int, limitId: Int): Completable =
        torberelApi.deleteConsumptionLimit(sensorId, limitId)
            .checkError()

    override fun addConsumptionLimit(sensorId: Int, map: Map<String, String>): Completable =
        torberelApi.addConsumptionLimit(
            sensorId,
            map
        ).checkError()

    /**
     * Paged like getLocations, but the items are returned as they come, with no entity mapping.
     */
    override fun getRateIntervals(id: Int, offset: Int): Single<List<RateInterval>> =
        torberelApi.getRateIntervals(id, pagination(offset)).flatMap { it.results.asSingle() }

    override fun deleteRateInterval(locationId: Int, rangeId: Int): Completable = torberelApi
        .deleteRateInterval(locationId, rangeId)
        .checkError()

    override fun updateRateInterval(
        locationId: Int,
        rangeId: Int,
        map: Map<String, String>
    ): Completable = torberelApi
        .updateRateInterval(locationId, rangeId, map)
        .checkError()

    override fun addRateInterval(locationId: Int, map: Map<String, String>): Completable =
        torberelApi.addRateInterval(locationId, map).checkError()

    /**
     * The results list is taken with map rather than with flatMap and asSingle as in the other
     * list calls.
     */
    override fun getNotifications(offset: Int): Single<List<Notification>> = torberelApi
        .getNotifications(pagination(offset))
        .map { it.results }

    override fun getNotificationById(notificationId: Int): Single<Notification> =
        torberelApi.getNotificationById(notificationId)

    override fun getNotificationLocationStatus(locationId: Int): Single<NotificationsLocationSettingsResponse> =
        torberelApi.getNotificationLocationStatus(locationId)

    override fun getNotificationSensorStatus(sensorId: Int): Single<NotificationsSensorSettingsResponse> =
        torberelApi.getNotificationSensorStatus(sensorId)

    /**
     * isMute is sent as a Boolean, not as a string; the sensor variant below does the same.
     */
    override fun setNotificationLocationStatus(
        locationId: Int,
        isMute: Boolean
    ): Single<NotificationsLocationSettingsResponse> =
        torberelApi.setNotificationLocationStatus(locationId, mapOf(PARAM_IS_MUTE to isMute))

    override fun setNotificationSensorStatus(
        sensorId: Int,
        isMute: Boolean
    ): Single<NotificationsSensorSettingsResponse> =
        torberelApi.setNotificationSensorStatus(sensorId, mapOf(PARAM_IS_MUTE to isMute))

    /**
     * All four getReportsConsumption overloads send limit "300"; this one sends no offset, so it
     * asks for at most 300 reports in one request.
     */
    override fun getReportsConsumption(sensorId: Int): Single<List<Report>> = torberelApi
        .getReportsConsumption(
            mapOf(
                PARAM_SENSOR to sensorId.toString(),
                PARAM_LIMIT to REPORTS_LIMIT
            )
        )
        .flatMap { it.results.asSingle() }

    /**
     * With offset 300 and limit 300, this requests the reports after the first 300.
     */
    override fun getReportsConsumption(sensorId: Int, offset: Int): Single<List<Report>> = torberelApi
        .getReportsConsumption(
            mapOf(
                PARAM_SENSOR to sensorId.toString(),
                PARAM_LIMIT to REPORTS_LIMIT,
                PARAM_OFFSET to offset.toString()
            )
        )
        .flatMap { it.results.asSingle() }

    /**
     * The time bounds are Long values converted to decimal strings.
     */
    override fun getReportsConsumption(
        sensorId: Int,
        unixTimeGte: Long,
        unixTimeLte: Long
    ): Single<List<Report>> = torberelApi
        .getReportsConsumption(
            mapOf(
                PARAM_SENSOR to sensorId.toString(),
                PARAM_LIMIT to REPORTS_LIMIT,
                PARAM_UNIX_TIME_GTE to unixTimeGte.toString(),
                PARAM_UNIX_TIME_LTE to unixTimeLte.toString()
            )
        )
        .flatMap { it.results.asSingle() }

    /**
     * This overload combines offset paging with the time bounds and sends all four parameters
     * together.
     */
    override fun getReportsConsumption(
        sensorId: Int,
        offset: Int,
        unixTimeGte: Long,
        unixTimeLte: Long
    ): Single<List<Report>> = torberelApi
        .getReportsConsumption(
            mapOf(
                PARAM_SENSOR to sensorId.toString(),
                PARAM_OFFSET to offset.toString(),
                PARAM_LIMIT to REPORTS_LIMIT,
                PARAM_UNIX_TIME_GTE to unixTimeGte.toString(),
                PARAM_UNIX_TIME_LTE to unixTimeLte.toString()
            )
        )
        .flatMap { it.results.asSingle() }

    /**
     * The response is lifted through asSingle before it is returned.
     */
    override fun getReportTotalConsumption(sensorId: Int): Single<ReportTotalConsumption> =
        torberelApi.getReportTotalConsumption(sensorId).flatMap { it.asSingle() }

    /**
     * Same call as the single-argument version, plus a map carrying only the two time bounds.
     */
    override fun getReportTotalConsumption(
        sensorId: Int,
        unixTimeGte: Long,
        unixTimeLte: Long
    ): Single<ReportTotalConsumption> = torberelApi
        .getReportTotalConsumption(
            sensorId,
            mapOf(
                PARAM_UNIX_TIME_GTE to unixTimeGte.toString(),
                PARAM_UNIX_TIME_LTE to unixTimeLte.toString()
            )
        )
        .flatMap { it.asSingle() }

    override fun getCommands(sensorId: Int): Single<List<Command>> = torberelApi.getCommands(
        mapOf(PARAM_SENSOR to sensorId.toString())
    )

    /**
     * Unlike the report queries, no limit is sent here, only offset, sensor and the time bounds.
     */
    override fun getEvents(offset: Int, sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Events>> =
        torberelApi.getEvents(
            mapOf(
                PARAM_OFFSET to offset.toString(),
                PARAM_SENSOR to sensorId.toString(),
                PARAM_UNIX_TIME_GTE to unixTimeGte.toString(),
                PARAM_UNIX_TIME_LTE to unixTimeLte.toString()
            )
        ).flatMap { it.results.asSingle() }

    /**
     * scale and both time bounds are converted to strings and sent beside the sensor id.
     */
    override fun getReportsChart(
        sensorId: Int,
        scale: Int,
        unixTimeGte: Long,
        unixTimeLte: Long
    ): Single<ReportsChartResponse> = torberelApi.getReportsChart(
        sensorId,
        mapOf(
            PARAM_SCALE to scale.toString(),
            PARAM_UNIX_TIME_GTE to unixTimeGte.toString(),
            PARAM_UNIX_TIME_LTE to unixTimeLte.toString()
        )
    )

    override fun deleteLocation(locationId: Int): Completable = torberelApi.deleteLocation(locationId)

    /**
     * The MAC address is sent exactly as given, with no trimming or reformatting.
     */
    override fun addSensorMacAddress(macAddress: String): Single<ExistsResponse> = torberelApi
        .addSensorMacAddress(mapOf(PARAM_MAC_ADDRESS to macAddress))
        .flatMap { it.asSingle() }

    override fun getSensorActions(sensorId: Int): Single<List<Action>> = torberelApi
        .getSensorActions(sensorId)
        .flatMap { it.asSingle() }

    override fun deleteCommand(commandId: Int): Completable =
        torberelApi.deleteCommand(commandId).checkError()

    /**
     * The request carries archive set to "true" along with the sensor id.
     */
    override fun deleteSensor(sensorId: Int): Completable =
        torberelApi.deleteSensor(sensorId, mapOf(PARAM_ARCHIVE to "true")).checkError()

    override fun commandsUpdate(
        commandId: Int,
        sensorId: Int,
        instruction: Int
    ): Single<Command> =
        torberelApi.commandsUpdate(
            commandId,
            mapOf(
                PARAM_SENSOR to sensorId.toString(),
                PARAM_INSTRUCTION to instruction.toString()
            )
        )

    override fun getCommandsById(commandId: Int): Single<Command> =
        torberelApi.getCommandsById(commandId)

    override fun createCommand(sensorId: Int, instruction: Int): Single<Command> =
        torberelApi.createCommand(
            mapOf(
                PARAM_SENSOR to
                        sensorId.toString(),
                PARAM_INSTRUCTION to instruction.toString()
            )
        )

    override fun getInstruction(): Single<List<SelectObjects>> = torberelApi.getInstruction()

    override fun getTimeZone(): Single<List<TimeZoneObject>> = torberelApi.getTimeZone()

    /**
     * Keys and the role value "1" are written inline here rather than taken from the companion
     * constants.
     */
    override fun inviteUser(locationId: Int, userMail: String): Completable =
        torberelApi.inviteUser(locationId, mapOf("user" to userMail, "role" to "1"))

    override fun getUsers(locationId: Int): Single<List<MembersObject>> = torberelApi
        .getUsers(locationId)
        .flatMap { it.results.asSingle() }

    override fun deleteUser(locationId: Int, userId: Int): Completable = torberelApi.deleteUser(
        locationId,
        userId
    )

    /**
     * Sends role "0", the counterpart of the "1" used by inviteUser.
     */
    override fun changeUserRole(locationId: Int, userId: Int): Single<MembersObject> =
        torberelApi.changeUserRole(locationId, userId, mapOf("role" to "0"))

    /**
     * Numeric arguments are converted to strings; the keys here are inline literals, not companion
     * constants.
     */
    override fun postSensor(
        locationId: Int,
        name: String,
        voltage: Int,
        macAddress: String,
        phase: Int,
        wireType: String
    ): Completable = torberelApi.postSensor(
        mapOf(
            "location" to locationId.toString(), "name" to name, "voltage" to
                    voltage.toString(), "macAddress" to macAddress, "phase" to
                    phase.toString(), "wireType" to wireType
        )
    )


    /**
     * The period is converted to a string under the connectionAnalyticPeriod key.
     */
    override fun sendAnalyticTime(sensorId: Int, connectionAnalyticPeriod: Int): Single<Settings> =
        torberelApi.sendAnalyticTime(
            sensorId,
            mapOf("connectionAnalyticPeriod" to connectionAnalyticPeriod.toString())
        )

    override fun getFormat(): Single<UserProfileSettingsObject> =
        torberelApi.getFormat()

    /**
     * The format string is forwarded as given.
     */
    override fun sendTimeFormat(dateTimeFormat: String): Single<UserProfileObject> =
        torberelApi.sendTimeFormat(mapOf("dateTimeFormat" to dateTimeFormat))

    /**
     * Preference values are read when the map is built, so the registration token and device UUID
     * held at call time are sent, with the UUID as the device name.
     */
    override fun postFirebaseDevice(): Completable =
        torberelApi.postFirebaseDevice(
            mapOf(
                PARAM_REGISTRATION_ID to Preference.fcmRegistrationToken,
                PARAM_NAME to Preference.deviceUUID,
                PARAM_CLOUD_MESSAGE_TYPE to "FCM"
            )
        )

    override fun getSensorLogs(sensorId: Int): Single<ReportLogsResponse> =
        torberelApi.getSensorLogs(sensorId)

    /**
     * Shared parameter names used to build the request maps above.
     */
    private companion object {
        const val PARAM_TOKEN = "token"
        const val PARAM_PASSWORD = "password"
        const val PARAM_CODE = "code"
        const val PARAM_EMAIL = "email"
        const val PARAM_NAME = "name"
        const val PARAM_ACCESS_TOKEN = "accessToken"
        const val PARAM_AVATAR = "avatar"
        const val PARAM_KEY = "key"
        const val PARAM_REFRESH_TOKEN = "refreshToken"
        const val PARAM_ADDRESS = "address"
        const val PARAM_CURRENCY = "currency"
        const val PARAM_TIME_ZONE_REGION = "timeZoneRegion"
        const val PARAM_LOCATION = "location"
        const val PARAM_STATUS = "status"
        const val PARAM_IS_ARCHIVED = "isArchived"
        const val PARAM_ARCHIVE = "archive"
        const val PARAM_MAC_ADDRESS = "macAddress"
        const val PARAM_REGISTRATION_ID = "registrationId"
        const val PARAM_CLOUD_MESSAGE_TYPE = "cloudMessageType"
        const val PARAM_ORDERING = "ordering"
        const val PARAM_SCALE = "scale"
        const val PARAM_SENSOR = "sensor"
        const val PARAM_LIMIT = "limit"
        const val PARAM_OFFSET = "offset"
        const val PARAM_IS_MUTE = "isMute"
        const val PARAM_SERVICE_NAME = "serviceName"
        const val PARAM_OLD_PASSWORD = "oldPassword"
        const val PARAM_INSTRUCTION = "instruction"

        // These two keys are used by every time-bounded report, event and chart query above.
        private const val PARAM_UNIX_TIME_GTE = "unixTimeGte"
        private const val PARAM_UNIX_TIME_LTE = "unixTimeLte"

        // Kept as a string because every query map in this class is String to String.
        private const val REPORTS_LIMIT = "300"
    }
}
