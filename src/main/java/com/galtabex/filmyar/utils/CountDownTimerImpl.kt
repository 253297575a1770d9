package com.galtabex.filmyar.utils

import android.os.CountDownTimer
import callbacks.AttachCallback
import com.galtabex.filmyar.ui.main.profile.ProfileFragmentLambda

class CountDownTimerImpl(
    millisInFuture: Long,
    countDownInterval: Long,
    private val tickAction: ProfileFragmentLambda,
    private val finishAction: AttachCallback,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Receives the milliseconds still remaining.
        tickAction.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        // Runs once when time runs out; CountDownTimer skips it if cancel() is called first.
        finishAction.invoke()
    }
}
