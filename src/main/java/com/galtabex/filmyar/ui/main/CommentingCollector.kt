/*
 * Stores each integer emitted by the collected flow into the activity's commenting field.
 */
package com.galtabex.filmyar.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class CommentingCollector(private val activity: MainActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.commenting = value
    }
}
