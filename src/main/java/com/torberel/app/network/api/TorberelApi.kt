/*
 * Declares the backend REST calls under /api/v1, and Retrofit builds their implementation:
 * sensors, users and sign-in, commands, locations and rates, notifications, reports, members and
 * consumption limits. Each method is one HTTP request, returned as a cold RxJava Single or
 * Completable, so nothing is sent until a caller subscribes. Most bodies and queries are string
 * maps, so callers supply the field names. Single<T> and Completable signal an error on a non-2xx
 * status, while Single<Response<...>> emits the response for any status and errors only on network
 * failure.
 */
package com.torberel.app.network.api

import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.database.entity.LocationRaw
import com.torberel.app.database.entity.Notification
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.User
import com.torberel.app.network.response.Action
import com.torberel.app.network.response.ConsumptionLimitResponse
import com.torberel.app.network.response.EventsResponse
import com.torberel.app.network.response.ExistsResponse
import com.torberel.app.network.response.GoogleResponse
import com.torberel.app.network.response.LocationConsumptionResponse
import com.torberel.app.network.response.LocationsResponse
import com.torberel.app.network.response.LoginResponse
import com.torberel.app.network.response.NotificationsLocationSettingsResponse
import com.torberel.app.network.response.NotificationsResponse
import com.torberel.app.network.response.NotificationsSensorSettingsResponse
import com.torberel.app.network.response.RateIntervalResponse
import com.torberel.app.network.response.ReportLogsResponse
import com.torberel.app.network.response.ReportsChartResponse
import com.torberel.app.network.response.ReportsResponse
import com.torberel.app.network.response.SensorsResponse
import com.torberel.app.network.response.TokenResponse
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.MembersObject
import com.torberel.app.ui.sensors.detail.model.SelectObjects
import com.torberel.app.ui.sensors.detail.model.Settings
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import com.torberel.app.ui.sensors.detail.model.UserProfileObject
import com.torberel.app.ui.sensors.detail.model.UserProfileSettingsObject
import com.torberel.app.ui.sensors.detail.model.UsersAvailableObject
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Paths that begin with a slash are resolved from the host of the base URL, so any path segment in
 * the base URL is dropped.
 */
interface TorberelApi {

    /**
     * Completes on a 2xx status and errors otherwise; the response body is ignored.
     */
    @POST("/api/v1/sensors")
    fun postSensor(@Body map: Map<String, String>): Completable

    /**
     * The trailing slash is sent as written, and removing it changes the URL requested.
     */
    @POST("/api/v1/device/")
    fun postFirebaseDevice(@Body map: Map<String, String>): Completable

    /**
     * Each map entry becomes one query parameter, URL-encoded by Retrofit, so an entry k to "2"
     * adds ?k=2; an empty map adds none.
     */
    @GET("/api/v1/sensors")
    fun getSensors(@QueryMap map: Map<String, String>): Single<SensorsResponse>

    /**
     * The id fills {id}, so 5 requests /api/v1/sensors/5.
     */
    @GET("/api/v1/sensors/{id}")
    fun getSensor(@Path("id") id: Int): Single<Sensor>

    /**
     * Sends the whole Sensor as the PATCH body, while sendAnalyticTime below hits the same URL
     * with only the map's fields and reads the reply as Settings.
     */
    @PATCH("/api/v1/sensors/{id}")
    fun updateSensor(@Path("id") id: Int, @Body sensor: Sensor): Single<Sensor>

    @PATCH("/api/v1/sensors/{id}")
    fun sendAnalyticTime(@Path("id") id: Int, @Body server: Map<String, String>): Single<Settings>

    //Users

    @POST("/api/v1/users/login")
    fun login(@Body loginRequest: Map<String, String>): Single<LoginResponse>

    @GET("/api/v1/users/logout")
    fun logout(): Completable

    @POST("/api/v1/users/registration")
    fun register(@Body registerRequest: Map<String, String>): Single<TokenResponse>

    @POST("/api/v1/social/registration")
    fun registerSocial(@Body socialRequest: Map<String, String>): Single<LoginResponse>

    @PUT("/api/v1/users/password/reset")
    fun reset(@Body request: Map<String, String>): Single<TokenResponse>

    /**
     * Returns the raw Response, so a rejected request still emits here and the caller must check
     * the status code.
     */
    @PUT("/api/v1/users/password/reset/verify")
    fun resetVerify(@Body request: Map<String, String>): Single<Response<Void>>

    /**
     * As with resetVerify, an HTTP error arrives as a Response, so check isSuccessful before
     * treating the change as done.
     */
    @PUT("/api/v1/users/password/set")
    fun passwordCreate(@Body request: Map<String, String>): Single<Response<Void>>

    @PUT("/api/v1/users/password/change")
    fun passwordChange(@Body request: Map<String, String>): Single<Response<Void>>

    @POST("/api/v1/users/verify")
    fun otpVerify(@Body request: Map<String, String>): Single<LoginResponse>

    @POST("/api/v1/users/verify/resend")
    fun otpResend(@Body request: Map<String, String>): Single<TokenResponse>

    @POST("/api/v1/users/token/refresh")
    fun renewToken(@Body request: Map<String, String>): Single<LoginResponse>

    @GET("/api/v1/users/profile")
    fun getUserProfile(): Single<User>

    @Multipart
    @PATCH("/api/v1/users/profile")
    fun setUserAvatar(@Part image: MultipartBody.Part): Single<User>

    /**
     * PUT on the same path that setUserAvatar and sendTimeFormat PATCH; the three differ in method
     * or encoding and in how the reply is parsed.
     */
    @PUT("/api/v1/users/profile")
    fun setUserProfile(@Body request: Map<String, String>): Single<User>

    @HTTP(method = "DELETE", path = "/api/v1/users/profile", hasBody = true)
    fun deleteUserProfile(@Body map: Map<String, String>): Completable

    @GET("/api/v1/users/profile/settings")
    fun getFormat(): Single<UserProfileSettingsObject>

    /**
     * Same PATCH URL as setUserAvatar, but the body is a plain map instead of multipart, and the
     * reply is parsed as UserProfileObject rather than User.
     */
    @PATCH("/api/v1/users/profile")
    fun sendTimeFormat(@Body map: Map<String, String>) : Single<UserProfileObject>

    //Google AUTH
    @POST
    fun googleToken(@Url url: String, @QueryMap query: Map<String, String?>): Single<GoogleResponse>

    //Instructions

    @GET("/api/v1/instructions")
    fun getInstructions(): Single<Response<Any>>

    /**
     * Query entries go onto the URL, and the reply is parsed directly as a list, with no wrapping
     * response object.
     */
    @GET("/api/v1/commands")
    fun getCommands(@QueryMap sensor: Map<String, String>): Single<List<Command>>

    @GET("/api/v1/commands/{commandID}")
    fun getCommandsById(@Path("commandID") id: Int): Single<Command>

    /**
     * Emits the Response for any status, so a failed delete shows only in its code.
     */
    @DELETE("/api/v1/commands/{commandID}")
    fun deleteCommand(@Path("commandID") id: Int): Single<Response<Void>>

    /**
     * Same GET as getInstructions above, but the reply is parsed into a list of SelectObjects
     * instead of being left untyped.
     */
    @GET("/api/v1/instructions")
    fun getInstruction(): Single<List<SelectObjects>>

    @GET("/api/v1/timezones")
    fun getTimeZone(): Single<List<TimeZoneObject>>

    /**
     * sendCommand and createCommand produce the same POST; only the parameter name differs.
     */
    @POST("/api/v1/commands")
    fun sendCommand(@Body send_command: Map<String, String>): Single<Command>

    @POST("/api/v1/commands")
    fun createCommand(@Body createMap: Map<String, String>): Single<Command>

    /**
     * pos fills {commandID}, so 12 sends PUT /api/v1/commands/12 with the map as body.
     */
    @PUT("/api/v1/commands/{commandID}")
    fun commandsUpdate(@Path("commandID") pos: Int, @Body map: Map<String, String>): Single<Command>

    //REPORTS

    @GET("/api/v1/locations/{id}/current-consumption")
    fun getLocationConsumption(@Path("id") id: Int): Single<LocationConsumptionResponse>

    /**
     * Each map entry is one query parameter, as in getSensors.
     */
    @GET("/api/v1/locations")
    fun getLocations(@QueryMap map: Map<String,String>): Single<LocationsResponse>

    //CONSUMPTION

    @GET("/api/v1/reports/total/{id}")
    fun getReportTotalConsumption(@Path("id") id: Int): Single<ReportTotalConsumption>

    /**
     * Overload of the call above that adds query parameters; both request the same path, and with
     * an empty map they send the same request.
     */
    @GET("/api/v1/reports/total/{id}")
    fun getReportTotalConsumption(@Path("id") id: Int, @QueryMap map: Map<String,String>): Single<ReportTotalConsumption>

    //notifications

    @GET("/api/v1/notifications")
    fun getNotifications(@QueryMap map: Map<String,String>): Single<NotificationsResponse>

    @GET("/api/v1/notifications/{id}")
    fun getNotificationById(@Path("id") id: Int): Single<Notification>

    @GET("/api/v1/user/notification/sensor/{id}")
    fun getNotificationSensorStatus(@Path("id") id: Int): Single<NotificationsSensorSettingsResponse>

    /**
     * Unlike most bodies here, the map values are Booleans; the reply uses the same settings type
     * as the GET above.
     */
    @PATCH("/api/v1/user/notification/sensor/{id}")
    fun setNotificationSensorStatus(@Path("id") id: Int, @Body map: Map<String,Boolean>): Single<NotificationsSensorSettingsResponse>

    @GET("/api/v1/user/notification/location/{id}")
    fun getNotificationLocationStatus(@Path("id") id: Int): Single<NotificationsLocationSettingsResponse>

    /**
     * Location counterpart of setNotificationSensorStatus, with Boolean map values and the same
     * settings type as its GET.
     */
    @PATCH("/api/v1/user/notification/location/{id}")
    fun setNotificationLocationStatus(@Path("id") id: Int, @Body map: Map<String,Boolean>): Single<NotificationsLocationSettingsResponse>

    //logs and reports

    @GET("/api/v1/sensors/{id}/reports/logs")
    fun getSensorLogs(@Path("id") id: Int): Single<ReportLogsResponse>

    @GET("/api/v1/sensors/{id}/actions")
    fun getSensorActions(@Path("id") id: Int): Single<List<Action>>

    @GET("/api/v1/events")
    fun getEvents(@QueryMap map: Map<String,String>): Single<EventsResponse>

    //chart

    @GET("/api/v1/sensors/{sensorId}/reports/chart") fun getReportsChart(@Path("sensorId") id: Int, @QueryMap map: Map<String,String>): Single<ReportsChartResponse>


    @GET("/api/v1/reports") fun getReportsConsumption(@QueryMap map: Map<String,String>): Single<ReportsResponse>


    //locations


    @GET("/api/v1/locations/{id}") fun getLocation(@Path("id") id: Int): Single<LocationRaw>

    /**
     * The PATCH body holds only the fields in the map, and the reply is parsed as LocationRaw.
     */
    @PATCH("/api/v1/locations/{id}") fun updateLocation(@Path("id") id: Int, @Body map: Map<String,String>): Single<LocationRaw>

    /**
     * Completable, so success carries no body and a non-2xx status is an error.
     */
    @DELETE("/api/v1/locations/{id}") fun deleteLocation(@Path("id") id: Int): Completable

    @POST("/api/v1/locations") fun addLocation(@Body map: Map<String,String>): Single<LocationRaw>


    //tarifs

    @GET("/api/v1/locations/{id}/rates")
    fun getRateIntervals(@Path("id") id: Int, @QueryMap map: Map<String,String>): Single<RateIntervalResponse>

    /**
     * location_id fills {id} and rate_id fills {rate}, so 3 and 7 give
     * /api/v1/locations/3/rates/7; on a non-2xx status the Response has no parsed body.
     */
    @PATCH("/api/v1/locations/{id}/rates/{rate}")
    fun updateRateInterval(@Path("id") location_id: Int, @Path("rate") rate_id: Int, @Body map: Map<String,String>): Single<Response<RateInterval>>

    @DELETE("/api/v1/locations/{id}/rates/{rate}")
    fun deleteRateInterval(@Path("id") location_id: Int, @Path("rate") rate_id: Int): Single<Response<Void>>

    @POST("/api/v1/locations/{id}/rates")
    fun addRateInterval(@Path("id") location_id: Int, @Body map: Map<String,String>): Single<Response<RateInterval>>


    //sensor users

    @GET("/api/v1/locations/{location_id}/members")
    fun getUsers(@Path("location_id") id: Int): Single<UsersAvailableObject>

    @PATCH("/api/v1/locations/{location_id}/members/{id}")
    fun changeUserRole(@Path("location_id")location_id: Int,@Path("id") id: Int, @Body map: Map<String,String>): Single<MembersObject>

    @DELETE("/api/v1/locations/{location_id}/members/{id}")
    fun deleteUser(@Path("location_id")location_id: Int,@Path("id") id: Int): Completable

    @POST("/api/v1/locations/{location_id}/members")
    fun inviteUser(@Path("location_id")location_id: Int, @Body map: Map<String,String>): Completable


    //sensor delete

    @PUT("/api/v1/sensors/{id}/archive") //is deleted
    fun deleteSensor(@Path("id") id: Int, @Body map: Map<String,String>): Single<Response<Void>>

    //SENSOR LIMITS

    @GET("/api/v1/sensors/{id}/consumption/limits")
    fun getConsumptionLimits(@Path("id") id: Int): Single<ConsumptionLimitResponse>

    /**
     * The created ConsumptionLimit is in body() only when the status is 2xx.
     */
    @POST("/api/v1/sensors/{id}/consumption/limits")
    fun addConsumptionLimit(@Path("id") id: Int, @Body map: Map<String,String>): Single<Response<ConsumptionLimit>>

    /**
     * sensorId fills {id} and limitId fills {limit}, so 4 and 9 give
     * /api/v1/sensors/4/consumption/limits/9.
     */
    @DELETE("/api/v1/sensors/{id}/consumption/limits/{limit}")
    fun deleteConsumptionLimit(@Path("id") sensorId: Int, @Path("limit") limitId: Int): Single<Response<Void>>

    /**
     * POSTs the map to the singular /sensor/exists path and parses the reply as ExistsResponse.
     */
    @POST("/api/v1/sensor/exists")
    fun addSensorMacAddress(@Body map: Map<String,String>): Single<ExistsResponse>
}
