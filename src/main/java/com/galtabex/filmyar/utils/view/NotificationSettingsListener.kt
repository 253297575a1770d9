/*
 * A click handler that opens the system notification settings for this app, then polls every two
 * seconds. Polling dismisses the dialog once ViewUtils.isPermissionGranted reports true, and it
 * stops without dismissing once the dialog is no longer showing. It runs in the activity's
 * lifecycleScope, so it ends when that scope is cancelled.
 */
package com.galtabex.filmyar.utils.view

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galtabex.filmyar.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ViewUtils

class NotificationSettingsListener(
    private val activity: MainActivity,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The API 33+ branch and the O-to-32 branch use the same action and package extra and
        // differ only in the NEW_TASK flag. Only the branch before O sends the "app_package" and
        // "app_uid" extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            activity.startActivity(intent)
        } else {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }
            activity.startActivity(intent)
        }
        // Poll until the permission is granted or the dialog is no longer shown
        activity.lifecycleScope.launch {
            // The first check comes two seconds after the settings screen is opened.
            delay(2000)
            while (true) {
                if (ViewUtils.isPermissionGranted(activity)) {
                    dialog.dismiss()
                    break
                }
                // If the user closes the dialog, polling stops and the dialog is left as it is.
                if (!dialog.isShowing) {
                    break
                }
                delay(2000)
            }
        }
    }
}
