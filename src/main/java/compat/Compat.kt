package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.Layout
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Justifies this text between its margins (inter-word), where the platform can (API 26 on). */
fun TextView.applyTextStyle() {
    // Below API 26 this is skipped and the text keeps its existing alignment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
    }
}

/**
 * Registers [receiver] for [filter] on every API level. It is exported, because the broadcasts it
 * is used for (such as the download manager's "download complete") come from other apps.
 */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
