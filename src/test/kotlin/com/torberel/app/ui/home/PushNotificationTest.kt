/*
 * Tests of the app's Firebase messaging service and of MainActivity opening from a push. post
 * hands a RemoteMessage to the service that Robolectric sets up, checks the notification it posts
 * on its channel, and returns that notification's content intent. The first test launches
 * MainActivity with that intent. Other tests deliver sensorId and location extras through
 * newIntent, post a message with no sensor, and check that onNewToken stores the token and
 * registers it once signed in.
 */
package com.torberel.app.ui.home

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.torberel.app.R
import com.torberel.app.service.TorberelFirebaseMessagingService
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.sensors.detail.SensorDetailFragment
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class PushNotificationTest : AppTest() {

    @Test
    fun aPushIsPostedOnItsChannelAndOpeningItShowsTheSensor() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        // The returned sensor id goes into the push's "sensor" JSON so the opened screen can be
        // checked against it.
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)

        // As the push service hands it on: the data entries and a notification in its "gcm.n." keys.
        val intent = post(RemoteMessage.Builder("app").setMessageId("m-1")
            .setData(mapOf("sensor" to """{"id":$boiler,"location":$flat}""", "data" to "{}", "gcm.n.e" to "1",
                "gcm.n.title" to "Boiler", "gcm.n.body" to "Consumption is over the limit")).build())

        // Launching with the notification's own intent is what a tap on the notification does.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment })
        // This advances the main looper's clock by four seconds so that delayed posted work runs.
        // The detail screen is awaited only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The detail screen opens inside the home host's child navigation, so it is found there as
        // the primary navigation fragment.
        assertTrue(idleUntil { activity.homeHost()?.childFragmentManager?.primaryNavigationFragment is SensorDetailFragment })
        val detail = activity.homeHost()!!.childFragmentManager.primaryNavigationFragment as SensorDetailFragment
        assertEquals(boiler, detail.requireArguments().getInt("sensorId"))
        assertTrue(s.received("GET /api/v1/sensors/$boiler").isNotEmpty())
    }

    @Test
    fun aPushForAnArchivedSensorShowsTheDeletedDialogAndOneWithoutLocationIsIgnored() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment })
        // The sensor is archived after the app is already showing, so only the later intents see
        // it as archived.
        s.call("PUT", "/api/v1/sensors/$boiler/archive", mapOf("archive" to "true"), token)

        // With a sensorId but no location, the intent is ignored.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("sensorId", boiler))
        // The condition never holds, so the looper runs for the full bound. Afterwards no request
        // for the sensor has been made.
        idleUntil(500) { false }
        assertEquals(emptyList<String>(), s.received("GET /api/v1/sensors/$boiler"))

        // When the location is added as well, the app fetches the archived sensor and shows the
        // deleted dialog with its name.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("sensorId", boiler).putExtra("location", flat))
        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.sensorDeletedDialog })
        assertEquals("Boiler", activity.nav.currentBackStackEntry?.arguments?.getString("sensorName"))
    }

    @Test
    fun aPushWithoutASensorIsStillShownAsItsNotification() {
        // No StandIns are set up here, and the message has no "sensor" entry, only the
        // notification keys.
        Robolectric.setupService(TorberelFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app")
            .setMessageId("m-2").setData(mapOf("gcm.n.e" to "1", "gcm.n.title" to "Torberel", "gcm.n.body" to "New features")).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is read under id 0, while post reads id 1 for a message that names a
        // sensor.
        assertEquals("New features", shadowOf(shadowOf(manager).getNotification(0)).contentText.toString())
    }

    @Test
    fun aNewTokenIsKeptAndRegisteredOnlyWhenSignedIn() = StandIns().use { s ->
        val service = Robolectric.setupService(TorberelFirebaseMessagingService::class.java)
        // Before sign-in, the token is stored but nothing can be sent.
        service.onNewToken("token-1")
        assertEquals("token-1", Preference.fcmRegistrationToken)

        // signIn makes the app signed in, so the next token is registered with the backend.
        s.signIn()
        service.onNewToken("token-2")
        assertEquals("token-2", Preference.fcmRegistrationToken)
        // Registration happens asynchronously, so the test waits for the request.
        assertTrue(idleUntil { s.received("POST /api/v1/device/").isNotEmpty() })
        // Exactly one registration is received, so "token-1" was never sent. The body also carries
        // the device UUID as the name and FCM as the type.
        assertEquals(listOf("""POST /api/v1/device/ {"registrationId":"token-2","name":"${Preference.deviceUUID}","cloudMessageType":"FCM"}"""),
            s.received("POST /api/v1/device/"))
    }

    /** Hands the message to the app's messaging service; checks the notification it posts and returns the intent it opens. */
    private fun post(message: RemoteMessage): Intent {
        Robolectric.setupService(TorberelFirebaseMessagingService::class.java).onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A message that names a sensor is read back under notification id 1.
        val notification = shadowOf(manager).getNotification(1)
        assertEquals("torberel_notification_channel", notification.channelId)
        assertEquals("Boiler", shadowOf(notification).contentTitle.toString())
        assertEquals("Consumption is over the limit", shadowOf(notification).contentText.toString())
        // savedIntent is the Intent the notification's PendingIntent would start.
        return shadowOf(notification.contentIntent).savedIntent
    }
}
