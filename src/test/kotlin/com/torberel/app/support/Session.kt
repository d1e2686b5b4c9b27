package com.torberel.app.support

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torberel.app.utils.Preference
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Calls the backend stand-in directly, as another client would, to prepare what a test starts from.
 */
fun StandIns.call(method: String, path: String, body: Any? = null, token: String? = null): JsonObject? {
    val request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path.removePrefix("/")))
        .header("Content-Type", "application/json")
        .method(method, body?.let { HttpRequest.BodyPublishers.ofString(Gson().toJson(it)) }
            ?: HttpRequest.BodyPublishers.noBody())
    token?.let { request.header("Authorization", "Token $it") }
    val response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString())
    check(response.statusCode() in 200..299) { "$method $path: ${response.statusCode()} ${response.body()}" }
    return response.body().takeIf { it.startsWith("{") }?.let { Gson().fromJson(it, JsonObject::class.java) }
}

/**
 * Creates a verified account on the stand-in and stores its tokens, as a finished sign-up leaves
 * them; the access key is returned.
 */
fun StandIns.signIn(email: String = "ann@example.com", password: String = "Secret1!"): String {
    val token = call("POST", "/api/v1/users/registration", mapOf("email" to email, "password" to password))!!
        .get("token").asString
    val login = call("POST", "/api/v1/users/verify", mapOf("token" to token, "code" to backend.lastOtp(email)))!!
    Preference.accessToken = login.get("key").asString
    Preference.refreshToken = login.get("refreshToken").asString
    return Preference.accessToken
}

/** A location made on the stand-in by the holder of the token (its owner); its id is returned. */
fun StandIns.location(token: String, name: String = "Flat", currency: String = "usd"): Int =
    call("POST", "/api/v1/locations", mapOf("name" to name, "address" to "$name street 1",
        "currency" to currency, "timeZoneRegion" to "Europe/Kyiv"), token)!!.get("id").asInt

/** The requests the backend stand-in received whose text starts with that prefix. */
fun StandIns.received(prefix: String) = backend.requests().filter { it.startsWith(prefix) }
