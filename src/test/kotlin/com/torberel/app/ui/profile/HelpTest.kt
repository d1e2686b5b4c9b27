package com.torberel.app.ui.profile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.HomeApp
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.help.contact.ContactSupportFragment
import com.torberel.app.ui.help.contact.SendToSupportFragment
import com.torberel.app.ui.help.main.HelpFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HelpTest : AppTest() {

    private fun openHelp(): HomeApp {
        val app = openProfileTab()
        tapRow(app.screen<ProfileFragment>().binding.sectionHelp)
        app.open<HelpFragment>(R.id.helpFragment)
        // Forget what the start asked for (the notification permission), to see only help's own.
        shadowOf(app.activity).clearNextStartedActivities()
        return app
    }

    /** Installs an app on the robolectric device whose activity takes intents of this filter. */
    private fun HomeApp.install(component: ComponentName, filter: IntentFilter) {
        // An implicit intent passed to startActivity only resolves to activities whose filter has
        // CATEGORY_DEFAULT, so it is added to every filter.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    @Test
    fun helpOpensItsPagesInTheBrowserAndContactsSupportByGmailOrTheForm() = StandIns().use { s ->
        s.signIn()
        val app = openHelp()
        app.install(ComponentName("org.browser", "org.browser.Main"),
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        // Two apps now take text/plain sends, so the mail button has a choice to make between
        // them.
        app.install(ComponentName("org.mail", "org.mail.Compose"), IntentFilter(Intent.ACTION_SEND, "text/plain"))
        app.install(ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"),
            IntentFilter(Intent.ACTION_SEND, "text/plain"))
        val started = shadowOf(app.activity)
        val help = app.screen<HelpFragment>().binding

        val pages = listOf(help.sectionFaq, help.sectionPolicy, help.sectionTerms).map {
            tapRow(it)
            // Each tap has to start one activity; nextStartedActivity removes it from the queue,
            // so the next row's intent is the one read next.
            started.nextStartedActivity.let { intent -> intent.action to intent.dataString }
        }
        assertEquals(listOf(
            Intent.ACTION_VIEW to "https://uk.wikipedia.org/wiki/FAQ",
            Intent.ACTION_VIEW to "https://my.app.example/privacy_policy.html",
            Intent.ACTION_VIEW to "https://policies.google.com/terms?hl=en-US"
        ), pages)

        tapRow(help.sectionSupport)
        val contact = app.open<ContactSupportFragment>(R.id.contactSupportFragment).binding
        contact.btnSupportEmail.performClick()
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@torberel.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Of the two mail apps, Gmail is preferred.
        assertEquals("com.google.android.gm", mail.component?.packageName)

        contact.btnContactUs.performClick()
        // Sending the form comes back to the contact screen with an in-progress toast, and no
        // request naming support reaches the backend.
        app.open<SendToSupportFragment>(R.id.sendToSupportFragment).binding.btnSend.performClick()
        app.open<ContactSupportFragment>(R.id.contactSupportFragment)
        assertEquals("In progress", ShadowToast.getTextOfLatestToast())
        assertTrue(s.backend.requests().none { it.contains("support") })
    }

    @Test
    fun withNoBrowserOrMailAppHelpSaysSoInsteadOfOpeningAnything() = StandIns().use { s ->
        s.signIn()
        val app = openHelp()
        // checkActivities(true) makes starting an intent that no installed activity handles throw,
        // as on a device, so help has to fall back to its toasts.
        shadowOf(app.activity.application).checkActivities(true)
        val started = shadowOf(app.activity)

        tapRow(app.screen<HelpFragment>().binding.sectionFaq)
        assertEquals("No browser found", ShadowToast.getTextOfLatestToast())

        tapRow(app.screen<HelpFragment>().binding.sectionSupport)
        app.open<ContactSupportFragment>(R.id.contactSupportFragment).binding.btnSupportEmail.performClick()
        // Polled with idleUntil, unlike the browser toast, which is checked straight after the
        // tap.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "No mail app found" })
        // Neither tap started anything.
        assertNull(started.nextStartedActivity)
    }
}
