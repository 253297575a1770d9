/*
 * Plugs StartIO into the Adivery mediation base class: rewarded and full-page load requests each
 * create a fresh StartAppAd and load it with a listener that reports back through the caller's
 * callback. Initialization reads app_id from the adapter's JSON settings and starts the StartApp
 * SDK with return ads turned off. Placement keys get a startIO: prefix, and the remaining hooks do
 * nothing or return null results.
 */
package com.adivery.sdk.networks.startio

import android.content.Context
import com.adivery.sdk.AdiveryCallback
import com.adivery.sdk.B0_2
import com.adivery.sdk.F_2
import com.adivery.sdk.R0_2
import com.adivery.sdk.S_2
import com.adivery.sdk.T0_2
import com.adivery.sdk.h_2
import com.adivery.sdk.q0_2
import com.adivery.sdk.v_2
import com.adivery.sdk.y_2
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import org.json.JSONObject

/**
 * The second argument names the StartApp SDK entry class by its fully qualified name.
 */
internal class StartIOAdapter : B0_2("StartIO", "com.startapp.sdk.adsbase.StartAppSDK") {
    override fun c(): T0_2 {
        val mediationUrl = i().optString("mediation_url")
        val localMode = i().optBoolean("local")

        return object : T0_2 {
            override fun b(
                context: Context,
                params: JSONObject,
                callback: AdiveryCallback,
                timeout: Long?
            ) {
                // The generic callback is cast to F_2, so a callback of any other type throws
                // ClassCastException here.
                b(context, params, callback as F_2, timeout)
            }

            fun b(
                context: Context,
                params: JSONObject,
                callback: F_2,
                timeout: Long?
            ) {
                // Each request gets its own StartAppAd, and the listener and the later RewardedAd
                // share that instance, so showing uses the ad that was loaded.
                val placement = StartAppAd(context)
                val adEventListener = RewardedAdListener(callback, placement, this@StartIOAdapter)
                placement.loadAd(
                    StartAppAd.AdMode.REWARDED_VIDEO,
                    null,
                    adEventListener
                )
            }
        }
    }

    override fun a(): R0_2 {
        return object : R0_2 {
            override fun b(
                context: Context,
                params: JSONObject,
                callback: AdiveryCallback,
                timeout: Long?
            ) {
                b(context, params, callback as y_2, timeout)
            }

            fun b(
                context: Context,
                params: JSONObject,
                callback: y_2,
                timeout: Long?
            ) {
                val placement = StartAppAd(context)
                val adEventListener = FullPageAdListener(callback, placement, this@StartIOAdapter)
                placement.loadAd(
                    StartAppAd.AdMode.FULLPAGE,
                    null,
                    adEventListener
                )
            }
        }
    }

    override fun a(placementId: String, network: h_2.a_2): String {
        // For example, placement id 123 gives startIO:123.
        return "startIO:$placementId"
    }

    override fun j() {
        val local = i().optBoolean("local")
        val appId = i().optString("app_id")

        // optString returns an empty string when app_id is absent, so a missing key ends init here
        // with a log line and no SDK call.
        if (appId.isEmpty()) {
            q0_2.a.a("StartIO init failed: not app_id found")
            return
        }

        val mediationUrl = i().optString(
            "mediation_url"
        )
        StartAppSDK.init(e(), appId)
        StartAppSDK.enableReturnAds(false)
    }

    override fun a(enabled: Boolean) {
    }

    override fun a(
        context: Context,
        adivery: v_2,
        placementId: String,
        placementType: String,
        parentNw: h_2.b_2?,
        timeout: Int
    ): S_2 {
        return S_2.b { null }
    }

    companion object {
        fun getMediationOptions(): h_2.b_2? {
            return null
        }
    }
}
