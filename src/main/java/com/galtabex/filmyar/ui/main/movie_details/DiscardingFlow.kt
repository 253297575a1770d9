/*
 * Collecting this flow runs the upstream to completion, but DiscardingCollector drops every value,
 * so the given collector receives nothing.
 */
package com.galtabex.filmyar.ui.main.movie_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscardingFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {

        upstream.collect(DiscardingCollector<Any?>(collector))

    }

}
