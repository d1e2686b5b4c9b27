/*
 * Builds JSON log records that carry app and device details, and posts them over HTTP on a
 * background thread pool. Construction fills in the OS string. init(context) fills in the package
 * name, the version name and code, and the Android ID, and falls back to "UNDEFINED" if any lookup
 * throws. Each send overload returns at once while collection is disabled. Otherwise it queues a
 * task that builds the JSON, escaping the free-text fields through escapeJson, and passes it to
 * sendLog. Fields are read when a task runs, so later calls to init or setCustomEndpoint affect
 * tasks still in the queue.
 */
package com.zalrivel.logger.ktx

import android.content.Context
import android.provider.Settings
import android.util.Log
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

internal class Sender() {

    /**
     * Up to four posts run at the same time, and further tasks wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(4)
    private var packageName = valueUndefined
    private var appVersion = valueUndefined
    private var appVersionCode = valueUndefined
    private var androidId = valueUndefined
    private val deviceName = android.os.Build.MODEL
    /**
     * The init block assigns this during construction, so send never reads it uninitialized.
     */
    private lateinit var deviceOs: String
    /**
     * This path segment is appended to the records URL each time sendLog runs.
     */
    private var endpoint = "android"
    private var logCollectionEnabled = false

    /**
     * The primary constructor and the init block run first, and then this overrides the default
     * false flag.
     */
    constructor(isLogCollectionEnabled: Boolean) : this() {
        logCollectionEnabled = isLogCollectionEnabled
    }

    companion object {
        const val valueUndefined = "UNDEFINED"
    }

    init {
        updateDeviceOs()
    }

    /**
     * Any exception is swallowed, so a failed post is never retried or reported to the caller.
     */
    private fun sendLog(json: String) {
        try {
            val url = URL("https://api.logs.example/log/api-v2.php/records/$endpoint")
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.doOutput = true
            connection.doInput = true

            try {
                val os = connection.outputStream
                try {
                    os.write(json.toByteArray(charset("UTF-8")))
                } finally {
                    os.close()
                }

                // Opening the response stream completes the exchange, and the response body is
                // discarded unread.
                val inputStream = BufferedInputStream(connection.inputStream)
                inputStream.close()
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Delivery failures are silently ignored
        }
    }

    /**
     * Backslashes are doubled first, so the backslashes added by later replacements stay single; a
     * tab followed by a quote becomes \t\".
     */
    fun escapeJson(body: String): String {
        var output = body
        output = output.replace("\\", "\\\\")
        output = output.replace("\"", "\\\"")
        output = output.replace(0x08.toChar().toString(), "\\b")
        output = output.replace("\n", "\\n")
        output = output.replace("\r", "\\r")
        output = output.replace("\t", "\\t")
        return output
    }

    /**
     * Call this before sending, otherwise records carry "UNDEFINED" for the app and device fields.
     */
    fun init(context: Context) {
        packageName = try {
            context.applicationContext.packageName
        } catch (e: Exception) {
            valueUndefined
        }

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName
            // The integer code becomes text through concatenation, so 42 becomes "42".
            appVersionCode = "" + packageInfo.versionCode
        } catch (e: Exception) {
            appVersion = valueUndefined
            appVersionCode = valueUndefined
        }

        androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            valueUndefined
        }

        updateDeviceOs()
    }

    fun send(type: String, tag: String, message: String) {
        if (!logCollectionEnabled) return
        // The lambda reads the fields when the task runs, not when send is called.
        executor.execute { sendLog("{ \"package\": \"${packageName}\", \"app_version\": \"$appVersion\", \"app_code\": \"$appVersionCode\", \"device_id\": \"$androidId\", \"device_name\": \"${deviceName}\", \"device_os\": \"$deviceOs\", \"type\": \"${type}\", \"class\": \"${escapeJson(tag)}\", \"message\": \"${escapeJson(message)}\" }") }
    }

    /**
     * With a null throwable, Log.getStackTraceString gives an empty exception field.
     */
    fun send(type: String, tag: String, message: String, throwable: Throwable?) {
        if (!logCollectionEnabled) return
        executor.execute { sendLog("{ \"package\": \"${packageName}\", \"app_version\": \"$appVersion\", \"app_code\": \"$appVersionCode\", \"device_id\": \"$androidId\", \"device_name\": \"${deviceName}\", \"device_os\": \"$deviceOs\", \"type\": \"${type}\", \"class\": \"${escapeJson(tag)}\", \"message\": \"${escapeJson(message)}\", \"exception\": \"${escapeJson(Log.getStackTraceString(throwable))}\" }") }
    }

    /**
     * The prefix field sits between class and message in the JSON.
     */
    fun send(type: String, tag: String, prefix: String, message: String) {
        if (!logCollectionEnabled) return
        executor.execute { sendLog("{ \"package\": \"${packageName}\", \"app_version\": \"$appVersion\", \"app_code\": \"$appVersionCode\", \"device_id\": \"$androidId\", \"device_name\": \"${deviceName}\", \"device_os\": \"$deviceOs\", \"type\": \"${type}\", \"class\": \"${escapeJson(tag)}\", \"prefix\": \"${escapeJson(prefix)}\", \"message\": \"${escapeJson(message)}\" }") }
    }

    fun send(type: String, tag: String, prefix: String, message: String, throwable: Throwable?) {
        if (!logCollectionEnabled) return
        executor.execute { sendLog("{ \"package\": \"${packageName}\", \"app_version\": \"$appVersion\", \"app_code\": \"$appVersionCode\", \"device_id\": \"$androidId\", \"device_name\": \"${deviceName}\", \"device_os\": \"$deviceOs\", \"type\": \"${type}\", \"class\": \"${escapeJson(tag)}\", \"prefix\": \"${escapeJson(prefix)}\", \"message\": \"${escapeJson(message)}\", \"exception\": \"${escapeJson(Log.getStackTraceString(throwable))}\" }") }
    }

    fun setCustomEndpoint(endpoint: String) {
        this.endpoint = endpoint
    }

    /**
     * Tasks already queued still post even after collection is turned off.
     */
    fun setLogPolicy(isLogCollectionEnabled: Boolean) {
        logCollectionEnabled = isLogCollectionEnabled
    }

    fun updateDeviceOs() {
        // This produces text such as "13 (SDK :33)".
        deviceOs = android.os.Build.VERSION.RELEASE + " (SDK :" + android.os.Build.VERSION.SDK_INT + ")"
    }
}
