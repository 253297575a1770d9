/*
 * Each invocation emits one new BroadcastEvent into the shared ToastEvents.events, suspending
 * until that emit returns.
 */
package com.galtabex.filmyar.ui.main.movie_details

import events.BroadcastEvent
import events.ToastEvents
import kotlinx.coroutines.CoroutineScope

internal class ReceiverOnReceiveLambda {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {

        with(ToastEvents.events) {

            emit(BroadcastEvent())

        }

    }

}
