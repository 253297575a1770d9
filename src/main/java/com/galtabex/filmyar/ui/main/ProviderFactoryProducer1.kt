/*
 * Supplies the activity's default view-model provider factory, reading it from the activity each
 * time it is invoked.
 */
package com.galtabex.filmyar.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * view model provider factory producer 1.
 */
class ProviderFactoryProducer1(private val viewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return viewModels.defaultViewModelProviderFactory
    }
}
