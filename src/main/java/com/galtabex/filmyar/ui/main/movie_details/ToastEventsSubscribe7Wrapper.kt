package com.galtabex.filmyar.ui.main.movie_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventsSubscribe7Wrapper(
    private val thisUnsafeTransform: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {

        // Collecting through this wrapper completes without emitting anything downstream.
        thisUnsafeTransform.collect(ToastEventsSubscribe7Collector<Any?>(collector))

    }

}
