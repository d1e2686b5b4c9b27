/*
 * Retrofit sensor calls, each a GET to a full URL the caller builds; four return only the HTTP
 * response, and checkParam parses a Boolean body.
 */
package com.torberel.app.network.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface SensorApi {

    @GET
    fun connect(@Url url: String): Single<Response<Void>>

    @GET
    fun setParam(@Url url: String): Single<Response<Void>>

    @GET
    fun checkParam(@Url url: String): Single<Response<Boolean>>

    @GET
    fun saveSettingsSensor(@Url url: String): Single<Response<Void>>

    @GET
    fun calibrateSensor(@Url url: String): Single<Response<Void>>

}
