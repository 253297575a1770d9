/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it outlive the
 * fragment and are shared with sibling fragments.
 */
package com.galtabex.filmyar.ui.main.movie_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Shared-activity ViewModelStoreProvider for Fragment. */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
