/*
 * Turns incoming push messages into system notifications, with an optional downloaded picture and
 * an optional link that opens SplashActivity. onMessageReceived reads the title, the body, the
 * image URL and the "myLink" data entry. It downloads the image with getBitmapFromUrl before
 * anything is shown, then passes everything to showNotification. showNotification builds the
 * notification, makes sure the channel exists on Android O and later, and posts it. onNewToken
 * only logs the token.
 */
package com.galtabex.filmyar.utils.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.splash.SplashActivity
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("myLog", "onMessageReceived: ${message.data}")
        // دریافت مقدار کلید myLink از داده‌های نوتیفیکیشن
        val myLinkValue = message.data["myLink"]

        // If the notification or its image URL is null, toString gives the text "null". That text
        // fails URL parsing inside getBitmapFromUrl, the error is caught there, and bitmap ends up
        // null.
        val imageUrl = message.notification?.imageUrl.toString()
        // The download blocks this call, so the notification appears only after the image has
        // loaded or failed.
        val bitmap = getBitmapFromUrl(imageUrl)
        showNotification(
            message.notification?.title,
            message.notification?.body,
            myLinkValue,
            bitmap
        )
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        Log.d("myLog", "onNewToken: $token")
        super.onNewToken(token)
    }

    @SuppressLint("LaunchActivityFromNotification")
    private fun showNotification(
        title: String?,
        body: String?,
        targetUrl: String?,
        bitmap: Bitmap?
    ) {
        val channelId = getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.main_logo) // Set your app's icon
            .setAutoCancel(true)
        // Without a non-empty link, no content intent is set, so tapping the notification only
        // dismisses it through auto-cancel.
        if (!targetUrl.isNullOrEmpty()) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("myLink", targetUrl) // Pass the data as an extra

            // The request code is taken from the link, so each link keeps its own PendingIntent and
            // FLAG_UPDATE_CURRENT rewrites only one with the same link. FLAG_IMMUTABLE is
            // required from Android 12.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                targetUrl.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            builder.setContentIntent(pendingIntent)
        }
        // The same bitmap is used as the collapsed large icon and as the expanded big picture.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(bitmap)
            builder.setStyle(bigPictureStyle)
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On O and later a notification posted to a channel that does not exist is not shown, so
        // the channel is created on every post. Creating it again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Using the current milliseconds, truncated to Int, as the id keeps successive
        // notifications from replacing each other.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }


    /**
     * Returns null for a null or empty URL, for any exception, or when decodeStream cannot decode
     * the data. The stream is closed by use and the connection is closed in finally, on both
     * success and failure.
     */
    private fun getBitmapFromUrl(imageUrl: String?): Bitmap? {
        try {
            if (!imageUrl.isNullOrEmpty()) {
                val url = URL(imageUrl)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    return input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
