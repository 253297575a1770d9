/*
 * Checks for existing Myket purchases when the Myket store app is installed. It connects the
 * activity's payment client, waits, and then queries purchases through callbacks. Found tokens are
 * sent one by one for order checking, while an empty result or a failed query leads to ad
 * initialization.
 */
package com.galtabex.filmyar.ui.main

import android.content.pm.PackageManager
import android.util.Log
import com.galtabex.filmyar.App
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import kotlinx.coroutines.delay

internal class MyketPurchaseChecker(private val activity: MainActivity) {

    suspend operator fun invoke() {
        try {
            // When the Myket package is not installed, the method returns quietly, so neither the
            // purchase query nor ad initialization happens on this path.
            activity.packageManager.getPackageInfo("ir.mservices.market", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        val isBgSupported = activity.iPayment.connect(activity)
        // Waits a fixed 600 ms after connecting and before querying. If connect reports false,
        // nothing further runs and ads are not initialized from here.
        delay(600)

        if (isBgSupported) {
            activity.iPayment.queryPurchases(
                { tokens -> onTokensReceived(activity, tokens) },
                { throwable -> onQueryFailed(activity, throwable) }
            )
        }
    }

    companion object {

        fun onTokensReceived(activity: MainActivity, token: List<String>) {
            // An empty token list means no purchases were found, so ads start. Otherwise each
            // token gets its own checkOrder request, so three tokens give three requests.
            if (token.isEmpty()) {
                Log.d("myLog", "initAds from checkMyketPurchases: tokens.isEmpty")
                activity.initAds()
            } else {
                token.forEach {
                    activity.premiumViewModel.checkOrder(
                        BodyCheckOrder(
                            purchaseToken = it,
                            packageName = "com.example.filmyarapp"
                        )
                    )
                }
            }
        }

        fun onQueryFailed(activity: MainActivity, throwable: Throwable) {
            Log.d("myLog", "checkMyketPurchases:queryFailed: ${throwable.message}")
            // On a failed query, ads start only when the global subscription flag is false, so a
            // user already known to be subscribed stays ad-free despite the error.
            if (App.hasSubscribeFlow.value.not()) {
                Log.d("myLog", "initAds from checkMyketPurchases: !hasSubscribe")
                activity.initAds()
            }
        }
    }
}
