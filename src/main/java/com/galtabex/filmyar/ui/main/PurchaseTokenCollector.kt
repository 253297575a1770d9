/*
 * Handles each purchase token emitted for the activity. It stores the token, sets the global
 * subscription flag from whether the token is non-empty, and then branches on the current market.
 * A non-empty token may trigger a server-side check for Cafe Bazaar or Myket. An empty token makes
 * the activity query the market's own purchase records.
 */
package com.galtabex.filmyar.ui.main

import android.util.Log
import com.galtabex.filmyar.App
import com.galtabex.filmyar.data.model.general.enums.Market
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.utils.market
import kotlinx.coroutines.flow.FlowCollector
import y5.l_2

internal class PurchaseTokenCollector(private val activity: MainActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The token is stored on the view model before the branches below, because the Cafe Bazaar
        // path reads it back from there.
        activity.premiumViewModel.purchaseToken = value
        // Any non-empty string marks the user as subscribed right away, before any server check,
        // and an empty string clears the flag.
        App.hasSubscribeFlow.value = value.isNotEmpty()
        Log.d("myLog", "purchaseToken: ${activity.premiumViewModel.purchaseToken}")
        if (value.isNotEmpty()) {
            when (market) {
                Market.CafeBazaar -> {
                    // Fetching active subscriptions also requires App.canCheckOrderFlow to be
                    // true, otherwise the token is kept without a check.
                    if (l_2.G(activity.premiumViewModel.activeSubscriptions) && App.canCheckOrderFlow.value) {
                        activity.premiumViewModel.fetchActiveSubscriptions(activity.premiumViewModel.purchaseToken)
                    }
                }

                Market.Myket -> {
                    if (l_2.G(activity.premiumViewModel.checkOrderResult)) {
                        // a token containing any non-digit character expires the subscription
                        if (value.all { it.isDigit() }) {
                            // The digit-only token is sent for checking only while
                            // App.canCheckOrderFlow allows it.
                            if (App.canCheckOrderFlow.value) {
                                activity.premiumViewModel.checkOrder(
                                    BodyCheckOrder(
                                        purchaseToken = value,
                                        packageName = "com.example.filmyarapp"
                                    )
                                )
                            }
                        } else {
                            activity.expireSubscribe()
                        }
                    }
                }

                else -> {}
            }
        } else {
            // With no stored token, each market branch queries its own store for purchases, and
            // other markets do nothing.
            when (market) {
                Market.CafeBazaar -> activity.checkCafebazaarPurchases()
                Market.Myket -> activity.checkMyketPurchases()
                else -> {}
            }
        }
    }
}
