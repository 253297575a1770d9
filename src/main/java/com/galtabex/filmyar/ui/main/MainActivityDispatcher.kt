/*
 * Routes one callback value to a MainActivity handler chosen by kind, so a single class can serve
 * both the star-rating and notice-dismiss callbacks.
 */
package com.galtabex.filmyar.ui.main

import android.view.View
import androidx.appcompat.app.AlertDialog as HomeNotice
import kotlin.jvm.internal.Ref.IntRef

/**
 * Shared callback for [MainActivity]; [kind] selects which handler receives the value.
 */
class MainActivityDispatcher(
    val kind: Int,
    val target: Any,
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        // A target or value of the wrong type throws ClassCastException at the cast.
        return when (kind) {
            0 -> MainActivity.onStarRatingChanged(target as IntRef, value as Int)
            else -> MainActivity.onHomeNoticeDismissClick(target as HomeNotice, value as View)
        }
    }
}
