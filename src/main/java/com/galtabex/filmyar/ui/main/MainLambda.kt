/*
 * Packs three captured values and a selector into one (Any?) -> Any? callback, so one class can
 * serve as either a retry click handler or a lifecycle hook. With classId 0 the values become an
 * activity, a dialog binding and a callback, passed with the clicked view to
 * MainActivity.onErrorRetryClick. Any other id attaches a factory-made observer to a fragment's
 * view lifecycle.
 */
package com.galtabex.filmyar.ui.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.galtabex.filmyar.databinding.DialogBinding
import navigator.LifecycleHolder

// Shared one-argument callback; classId selects which body runs.
class MainLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val classId: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (classId) {
            0 -> return MainActivity.onErrorRetryClick(
                first as MainActivity,
                second as DialogBinding,
                third as () -> Unit,
                obj as View
            )
            else -> {
                val lifecycleHolder = first as LifecycleHolder
                val fragment = second as Fragment
                // A pending operation for this fragment's tag blocks attaching the observer
                val isPending = lifecycleHolder.tags.any { it.first == fragment.tag }
                if (obj != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // States are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
                    // this skips only a lifecycle that is destroyed or not yet created.
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        // third is handed to the factory unchanged; the result is cast to
                        // LifecycleObserver, and a wrong type throws ClassCastException.
                        lifecycle.addObserver(lifecycleHolder.observerFactory.invoke(third) as LifecycleObserver)
                    }
                }
                return Unit
            }
        }
    }
}
