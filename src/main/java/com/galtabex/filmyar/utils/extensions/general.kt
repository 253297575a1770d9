package com.galtabex.filmyar.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs block in this scope after delayMillis
fun CoroutineScope.debounce(delayMillis: Long, block: () -> Unit): Job = launch {
        // Returning the Job lets callers cancel before block runs.
        delay(delayMillis)
        block()
}
