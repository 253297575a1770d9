package com.galtabex.filmyar.ui.main.movie_details

import events.ToastEvent
import kotlinx.coroutines.flow.FlowCollector

class ToastEventsSubscribe5Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only ToastEvent values pass through; every other value is dropped without reaching the
        // downstream collector.
        if (value is ToastEvent) {

            thisUnsafeFlow.emit(value)

        }
    }

}
