/*
 * Passes each subscription flag from the collected flow to the activity's premium-state update.
 */
package com.galtabex.filmyar.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class HasSubscribeCollector(private val activity: MainActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.updatePremiumState(value)
    }
}
