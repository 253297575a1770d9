// Stand-in for the Adivery ad SDK (not served here): the Adivery network's own ad response and
// views, in the package of its adapter (src/main/java/com/adivery/sdk/networks/adivery). A
// request answers at once with a placeholder ad (texts only, no assets).
package com.adivery.sdk.networks.adivery

import android.content.Context
import android.widget.TextView
import com.adivery.sdk.DialogHost
import com.adivery.sdk.Logger
import java.io.InputStream
import org.json.JSONObject

class AdResponse private constructor(private val data: JSONObject, private val callback: Any) {
    fun data(): JSONObject = data
    fun assets(): JSONObject = JSONObject()
    fun related(): List<AdResponse>? = null
    fun events(): Events = Events
    fun tracker(): ClickTracker = ClickTracker
    fun callback(): Any = callback

    /** Ad events (impression, click); the stand-in only logs them. */
    object Events {
        fun track(event: String) = Logger.log("ad event: $event")
    }

    /** The click-through; the placeholder ad has no target. */
    object ClickTracker {
        fun track(context: Context) {}
    }

    companion object {
        fun request(params: JSONObject, callback: Any, store: Any, onResponse: (AdResponse?) -> Unit) {
            val data = JSONObject()
                .put("headline", "Adivery test ad")
                .put("description", "A placeholder ad for placement ${params.optString("placement_id")}")
                .put("advertiser", "Adivery")
                .put("call_to_action", "Open")
            onResponse(AdResponse(data, callback))
        }
    }
}

/** The network's full-screen ad activity; full-screen ads here are served through StartIO. */
object AdActivity {
    fun launch(context: Context, response: AdResponse?) {
        Logger.warn("Adivery full-screen ads are not shown by the stand-in")
    }
}

/** The ad's view: its headline as text. */
class AdView(context: Context, response: AdResponse) : TextView(context) {
    init {
        text = response.data().optString("headline")
    }

    constructor(
        context: Context,
        response: AdResponse,
        dismissListener: DismissListener,
        appName: String,
        appIcon: InputStream
    ) : this(context, response)

    fun setAppIconRes(icon: InputStream) {}
}

class DismissListener(val host: DialogHost)
