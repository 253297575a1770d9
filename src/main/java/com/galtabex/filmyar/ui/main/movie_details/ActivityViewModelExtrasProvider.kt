/*
 * Supplies CreationExtras for a view model shared with the host activity, using the given producer
 * when present and otherwise the activity's default extras.
 */
package com.galtabex.filmyar.ui.main.movie_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Shared-activity CreationExtrasProvider for Fragment. */
class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
