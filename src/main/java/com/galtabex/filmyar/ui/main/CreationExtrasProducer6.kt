/*
 * Supplies creation extras for building a view model: the given producer's result when one is
 * passed, otherwise the activity's default extras.
 */
package com.galtabex.filmyar.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * creation extras producer 6.
 */
class CreationExtrasProducer6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModels: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: viewModels.defaultViewModelCreationExtras
    }
}
