/*
 * Shows a fixed error message through the fragment for the event's duration, then logs the same
 * text under the myLog tag.
 */
package com.galtabex.filmyar.ui.main.movie_details

import android.util.Log
import events.ToastEvent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class ToastEventErrorAction(
    private val fragment: MovieDetailsFragment,
) {

    suspend operator fun invoke(value: Any?) {

        // Throws CancellationException if the collecting coroutine was cancelled, so no toast
        // appears after cancellation.
        coroutineContext.ensureActive()

        // A non-ToastEvent value throws ClassCastException here. The smart cast lets
        // value.duration be read below.
        value as ToastEvent

        fragment.toastError(
            "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
            value.duration
        )
        Log.d(
            "myLog",
            "testToast: ToastError => \u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
        )

    }

}
