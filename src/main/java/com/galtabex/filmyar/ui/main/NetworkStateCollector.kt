/*
 * Starts purchase-token collection on the activity each time a true network state arrives, and
 * ignores false values.
 */
package com.galtabex.filmyar.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector(private val activity: MainActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) activity.collectPurchaseToken()
    }
}
