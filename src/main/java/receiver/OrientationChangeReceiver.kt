/*
 * Turns each configuration-change broadcast into a landscape flag passed to one optional callback.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

/**
 * Registered for `android.intent.action.CONFIGURATION_CHANGED`; tells [onOrientationChanged]
 * whether the screen is now landscape.
 */
class OrientationChangeReceiver : BroadcastReceiver() {
    /**
     * Null until a caller sets it; broadcasts that arrive before then are dropped.
     */
    var onOrientationChanged: ((isLandscape: Boolean) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Reads the current resources rather than the intent, so portrait or undefined orientation
        // reports false.
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        onOrientationChanged?.invoke(landscape)
    }
}
