/*
 * Returns the activity's view-model store on each call, so view models are kept in that store.
 */
package com.galtabex.filmyar.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * view model store producer 2.
 */
class ViewModelStoreProducer2(private val viewModels: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModels.viewModelStore
    }
}
