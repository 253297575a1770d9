/*
 * Checks that MyFirebaseMessagingService turns a RemoteMessage into a posted notification. A
 * Bundle with gcm.notification keys and a myLink extra is handed straight to onMessageReceived on
 * a Robolectric-built service. The posted notifications are then read back from the shadow
 * NotificationManager. The first test checks the title, text, a large icon taken from an image
 * path on AppDriver's server, and a content intent that opens SplashActivity with the link. The
 * second test checks that two messages keep separate links.
 */
package com.galtabex.filmyar.utils.services

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.SystemClock
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification whose tap opens the splash with the message's link (J18). */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun aMessageIsPostedAsANotificationThatOpensItsLink() {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "New episode")
            putString("gcm.notification.body", "Northern Lights, season 2")
            // The image URL points at AppDriver's own server, so there is something to load for
            // the large icon asserted below.
            putString("gcm.notification.image", AppDriver.server.url() + "/images/x.png")
            putString("myLink", "https://developer.example/filmyar/7")
        })
        // The service is only created and never started by an intent; onMessageReceived is called
        // directly, as the messaging library would call it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        val posted = shadowOf(AppDriver.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New episode", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Northern Lights, season 2", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(posted.getLargeIcon())
        // savedIntent is the Intent wrapped inside the PendingIntent, which is what a tap on the
        // notification would send.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("https://developer.example/filmyar/7", tap.getStringExtra("myLink"))
    }

    @Test
    fun eachNotificationOpensItsOwnLink() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        for (n in 1..2) {
            // These messages carry only myLink, with no title, body or image.
            service.onMessageReceived(RemoteMessage(Bundle().apply { putString("myLink", "https://developer.example/$n") }))
            SystemClock.sleep(1000) // the next one gets its own notification id
        }
        val posted = shadowOf(AppDriver.app.getSystemService(NotificationManager::class.java)).allNotifications
        // The comparison uses sets, so posting order does not matter. If the second notification
        // replaced the first, or both intents carried the same extra, the set would not hold both
        // links.
        assertEquals(setOf("https://developer.example/1", "https://developer.example/2"),
            posted.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("myLink") }.toSet())
    }
}
