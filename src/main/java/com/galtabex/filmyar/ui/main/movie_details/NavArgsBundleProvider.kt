/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException when the fragment has
 * no arguments set.
 */
package com.galtabex.filmyar.ui.main.movie_details

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
