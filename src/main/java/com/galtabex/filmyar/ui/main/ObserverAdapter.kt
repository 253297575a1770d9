/*
 * Wraps a Kotlin function as a LiveData Observer, and each emitted value is passed straight to
 * that function.
 */
package com.galtabex.filmyar.ui.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer]; equality follows the wrapped function.
 */
internal class ObserverAdapter(
    private val function: Function1<Any, Unit>,
) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any) {
        function(value)
    }

    /**
     * Adapters wrapping the same function compare equal, so a new wrapper matches an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && function == other.getFunctionDelegate()
    }

    /**
     * Uses the wrapped function's hash to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
