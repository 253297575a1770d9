package com.galtabex.filmyar.ui.main.movie_details

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Checks for cancellation, then throws on every value: NullPointerException for null,
 * ClassCastException for anything else.
 */
class FailingToastEventAction(
    private val fragment: MovieDetailsFragment,
) {

    suspend operator fun invoke(value: Any?) {

        coroutineContext.ensureActive()

        // Throws NullPointerException for null, before the ClassCastException below.
        value!!

        // The cast to the subscribed event type always fails here.
        throw ClassCastException()

    }

}
