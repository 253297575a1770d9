package com.galtabex.filmyar.utils.extensions

import android.content.Context
import com.galtabex.filmyar.R

/** The localized "try again" error text the view models report for a failed request. */
val Context.errorMessageTryAgain: String
    get() = getString(R.string.error_try_again)
