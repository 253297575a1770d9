/*
 * Wraps Android's CountDownTimer so that each tick passes the remaining milliseconds to tickAction
 * and the end calls finishAction; createAndStartTimer builds and starts a timer in one call.
 */
package com.galtabex.filmyar.utils

import android.os.CountDownTimer

class CountDownTimerImpl(
    millisInFuture: Long,
    countDownInterval: Long,
    private val tickAction: (Long) -> Unit,
    private val finishAction: () -> Unit,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        tickAction.invoke(millisUntilFinished)
    }

    /**
     * Called once when the countdown ends, but not if the timer was cancelled first.
     */
    override fun onFinish() {
        finishAction.invoke()
    }
}

/** Starts a [CountDownTimerImpl] and returns it, so the caller can cancel it. */
fun createAndStartTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    tickAction: (Long) -> Unit,
    finishAction: () -> Unit,
): CountDownTimer = CountDownTimerImpl(millisInFuture, countDownInterval, tickAction, finishAction).start()
