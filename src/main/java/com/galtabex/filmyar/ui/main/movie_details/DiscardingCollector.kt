package com.galtabex.filmyar.ui.main.movie_details

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops every value; downstream is kept but never emitted to, so the collector sees no values.
 */
class DiscardingCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Every value is dropped; nothing reaches the downstream collector.

    }

}
