/*
 * Forwards only ToastEvent values to the downstream collector. Anything else, null included, is
 * dropped without error.
 */
package com.galtabex.filmyar.ui.main.movie_details

import events.ToastEvent
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFilterCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ToastEvent) {

            downstream.emit(value)

        }
    }

}
