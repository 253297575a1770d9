package com.galtabex.filmyar.ui.main.movie_details

import kotlinx.coroutines.flow.FlowCollector

class ToastEventsSubscribe7Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Every value is dropped; nothing reaches the downstream collector.

    }

}
