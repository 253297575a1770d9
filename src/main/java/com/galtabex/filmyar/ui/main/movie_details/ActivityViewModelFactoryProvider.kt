/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, and requireActivity
 * throws if the fragment is not attached.
 */
package com.galtabex.filmyar.ui.main.movie_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Shared-activity ViewModelProvider.Factory provider for Fragment. */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
