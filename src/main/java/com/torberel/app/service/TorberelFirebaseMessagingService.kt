/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns pushes into system
 * notifications. On Android 8.0 (API 26) or later, parseMessage tries to read a sensor JSON object
 * from the data payload. If that works, showNotificationSensor posts a notification that opens
 * MainActivity with the sensor and location ids as extras; otherwise showNotification posts a
 * plain one. A new token is stored in Preference and, when an access token is present, sent to the
 * server through AuthFlow. Both notification paths use one channel id.
 */
package com.torberel.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.torberel.app.R
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.Preference
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.koin.android.ext.android.getKoinScope

class TorberelFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Resolved from the Koin scope on first access, which happens only in onNewToken when an
     * access token is present.
     */
    private val authFlow: AuthFlow by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Below API 26 a push is only logged and nothing is shown, which also keeps the API 26
        // Notification.Builder in showNotificationSensor from being reached on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) parseMessage(remoteMessage)
        Log.d(TAG, "onMessageReceived | id = ${remoteMessage.messageId}, data = ${remoteMessage.data}}")
        Log.d(TAG, "onMessageReceived | notification = ${remoteMessage.notification?.clickAction}}")
        Log.d(TAG, "onMessageReceived | all = ${remoteMessage.notification}}")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is saved in every case; it is registered with the server only when the access
        // token is non-empty, and the outcome of that call is not acted on.
        Preference.fcmRegistrationToken = token
        if (Preference.accessToken.isNotEmpty()) {
            authFlow.postFirebaseDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onError = {},
                    onComplete = {}
                )
        }
        Log.d(TAG, "onNewToken received")
    }

    // The "sensor" data entry holds a JSON object with the sensor id and its location id.
    private fun parseMessage(remoteMessage: RemoteMessage) {
        // A missing "sensor" key becomes the string "null", and malformed JSON makes Gson throw;
        // both end with message being null, so the generic notification is shown.
        val message = runCatching { messageToProtocol(remoteMessage.data["sensor"].toString()) }.getOrNull()
        if (message == null) {
            showNotification(
                title = remoteMessage.notification?.title ?: "Torberel title",
                message = remoteMessage.notification?.body ?: "Test push"
            )
            return
        }
        // The "data" entry is only logged; nothing else reads it.
        Log.d("PushParser", remoteMessage.data["data"].toString())
        Log.d("PushParser", remoteMessage.data["sensor"].toString())
        // The ids come from Int fields, so the toInt calls in showNotificationSensor convert them
        // back without failing.
        showNotificationSensor(
            sensorId = message.id.toString(),
            locationId = message.location.toString(),
            title = remoteMessage.notification?.title ?: "Torberel title",
            message = remoteMessage.notification?.body ?: "Test push"
        )
    }

    /**
     * Posts with notification id 0, so each generic push replaces the previous generic one but
     * leaves the sensor notification (id 1) in place.
     */
    private fun showNotification(title: String, message: String) {
        val notificationBuilder = NotificationCompat.Builder(
            this,
            NOTIFICATION_CHANNEL_ID
        )
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_en_logo)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setOnlyAlertOnce(true)

        val notificationManager = NotificationManagerCompat.from(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, creating a channel whose id already exists does not change its
            // importance, so only the first creation of this id sets it.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Heads Up Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Registers the shared channel under a different display name from showNotification; whichever
     * path runs first fixes the channel's importance.
     */
    fun createChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "torberelChanel"
            val description = "torberelText"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
            mChannel.description = description
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun showNotificationSensor(sensorId: String, locationId: String, title: String, message: String) {
        // The channel must exist before posting on API 26 and later, so it is created here only
        // when missing.
        val notificationsExists = NotificationManagerCompat.from(this)
            .getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null
        if (!notificationsExists) createChannelId()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("sensorId", sensorId.toInt())
        intent.putExtra("location", locationId.toInt())

        // The request code is whole seconds since the epoch, so a time of 12,345,678 ms gives
        // 12,345. Pushes in different seconds therefore get separate pending intents, while a
        // second push in the same second updates the first one's extras.
        val requestID = runCatching { (Date().time / 1000).toInt() }.getOrDefault(101)
        // From API 31 a mutability flag is also required; FLAG_UPDATE_CURRENT replaces the extras
        // of a matching pending intent.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                requestID,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // This constructor needs API 26, which the guard in onMessageReceived ensures.
        val notificationBuilder = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_en_logo)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(this)
        // The fixed id 1 means a new sensor push replaces the one already shown, leaving only the
        // latest sensor's tap target.
        notificationManager.notify(1, notificationBuilder.build())
    }

    /**
     * Gson fills the object from the JSON keys declared on PushNotificationParser; malformed input
     * throws, and parseMessage catches that.
     */
    private fun messageToProtocol(sensor: String): PushNotificationParser {
        val listType = object : TypeToken<PushNotificationParser>() {}.type
        return Gson().fromJson(sensor, listType)
    }

    /**
     * Holds the two integers read from the "sensor" entry, which become the sensorId and location
     * extras of the MainActivity intent.
     */
    data class PushNotificationParser(
        @SerializedName("location")
        val location: Int,
        @SerializedName("id")
        val id: Int
    )

    companion object {
        private const val TAG = "TorberelFirebaseMessagingService"
        /**
         * Shared by showNotification, createChannelId and showNotificationSensor, so all pushes
         * land in one user-visible channel.
         */
        private const val NOTIFICATION_CHANNEL_ID = "torberel_notification_channel"
    }
}
