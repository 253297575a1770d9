/*
 * Wraps an upstream flow so each collector receives only its ToastEvent values, through
 * ToastEventFilterCollector.
 */
package com.galtabex.filmyar.ui.main.movie_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {

        upstream.collect(ToastEventFilterCollector<Any?>(collector))

    }

}
