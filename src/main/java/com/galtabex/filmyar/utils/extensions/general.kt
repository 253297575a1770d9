package com.galtabex.filmyar.utils.extensions

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs block in this scope after delayMillis
fun CoroutineScope.debounce(delayMillis: Long, block: () -> Unit): Job = launch {
        // Returning the Job lets callers cancel before block runs.
        delay(delayMillis)
        block()
}

/** The pending job of each debounce key. */
private val debounceJobs = HashMap<Int, Job>()

/**
 * Keyed debounce: cancels what is still pending under [key], then runs [block] in [scope] after
 * [delayMillis]. Of quick repeated calls with one key, only the last one's block runs.
 */
fun debounce(key: Int, scope: CoroutineScope, delayMillis: Long, block: () -> Unit) {
    val job = scope.launch(start = CoroutineStart.LAZY) {
        delay(delayMillis)
        block()
    }
    synchronized(debounceJobs) { debounceJobs.put(key, job)?.cancel() }
    job.invokeOnCompletion {
        synchronized(debounceJobs) { if (debounceJobs[key] === job) debounceJobs.remove(key) }
    }
    job.start()
}

/** The same as the keyed [debounce]. */
fun launchDebounced(key: Int, scope: CoroutineScope, delayMillis: Long, block: () -> Unit) =
    debounce(key, scope, delayMillis, block)

/** Runs [callback] in [lifecycleScope] after [delayTimeMills]. */
fun launchDelayed(lifecycleScope: LifecycleCoroutineScope, delayTimeMills: Long, callback: () -> Unit): Job =
    lifecycleScope.debounce(delayTimeMills, callback)
