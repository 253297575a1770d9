package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * `NotificationChannel(id, name, importance)` as R8 outlined it for the messaging service: the
 * service calls [prepare], then [create].
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    /** The outline's first step; a channel needs nothing set up before it is made. */
    fun prepare() {}

    /** A channel [id] shown as [name], at the default importance (sound, no heads-up). */
    fun create(id: String, name: CharSequence): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
}
