/*
 * Builds one shared OkHttpClient through Koin and two Retrofit APIs on top of it, each with its
 * own base URL. Both APIs resolve the client with get(), so every request from either API goes
 * through the same header interceptor, authenticator, timeouts and connection pool. RxTransformers
 * is also registered here as a singleton.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.network.Hosts
import com.torberel.app.network.api.SensorApi
import com.torberel.app.network.api.TorberelApi
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.network.interceptor.HeaderInterceptor
import com.torberel.app.network.interceptor.TokenAuthenticator
import com.torberel.app.utils.Constants
import com.torberel.app.utils.rx.RxTransformers
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The HTTP client with the auth header and token renewal, and the two APIs on it: the backend's
 * and the sensor's.
 */
val networkModule = module {
    // single makes Koin build the client once, when it is first resolved, and hand that same
    // instance to both retrofit calls below.
    single {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .authenticator(TokenAuthenticator())
            .connectTimeout(Constants.HTTP.TIMEOUT_CONNECT, TimeUnit.SECONDS)
            .readTimeout(Constants.HTTP.TIMEOUT_READ, TimeUnit.SECONDS)
            .writeTimeout(Constants.HTTP.TIMEOUT_WRITE, TimeUnit.SECONDS)
            .connectionPool(
                ConnectionPool(
                    Constants.HTTP.MAX_IDLE_CONNECTION,
                    Constants.HTTP.KEEP_ALIVE_DURATION,
                    TimeUnit.SECONDS
                )
            )
            .build()
    }
    // Hosts.backend is a getter that is read only once, when Koin first creates this API, so a
    // system property set after that does not change the base URL.
    single<TorberelApi> { retrofit(get(), Hosts.backend).create(TorberelApi::class.java) }
    single<SensorApi> { retrofit(get(), SensorConfig.SENSOR_URL).create(SensorApi::class.java) }
    single { RxTransformers() }
}

/**
 * Retrofit rejects a base URL whose path does not end in "/". Gson converts the bodies, and the
 * RxJava2 adapter lets API methods return Rx types.
 */
private fun retrofit(client: OkHttpClient, baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
