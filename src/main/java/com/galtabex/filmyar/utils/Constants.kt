package com.galtabex.filmyar.utils

import com.galtabex.filmyar.data.model.general.enums.Market

/**
 * A server address the code names, or, when the system property `filmyar.server` is set (for
 * example `http://127.0.0.1:8080` for the local stand-in), the same path on that server.
 */
fun serverUrl(url: String): String {
    // Without the property, url is returned unchanged.
    val server = System.getProperty("filmyar.server") ?: return url
    return server.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
}

// Ad network ids of the app's Adivery account and placements (placeholders: the real ids are not
// part of the sources).
const val adiveryAppId = "adivery-app-id"
const val appOpenAdUnitId = "app-open-placement"
const val adPlacementId = "player-rewarded-placement"
const val REWARDED_AD_ID = "download-rewarded-placement"
const val INTERSTITIAL_AD_ID = "details-interstitial-placement"
const val INTERSTITIAL_PLACEMENT_ID = "download-interstitial-placement"
const val NATIVE_AD_ID = "main-native-placement"

/**
 * The store this build sells through: Myket, unless the system property `filmyar.market` names
 * another ([Market] constant name, e.g. `CafeBazaar`).
 */
val market: Market
    get() = System.getProperty("filmyar.market")?.let { Market.valueOf(it) } ?: Market.Myket

// The store's public key for in-app billing (Myket's or Cafebazaar's, by the build's market): the
// key is not part of the sources.
const val BILLING_KEY = ""

// The app's secret for Cafebazaar's Pishkhan (developer) API, sent by RequestInterceptor(1) as the
// CAFEBAZAAR-PISHKHAN-API-SECRET header. The secret is not part of the sources, so it is empty here.
const val PISHKHAN_API_SECRET = ""
