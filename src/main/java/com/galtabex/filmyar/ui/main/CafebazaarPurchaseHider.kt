/*
 * Hides the Myket button on the activity's binding, doing nothing when the binding is null.
 */
package com.galtabex.filmyar.ui.main

import views.ViewUtils

internal class CafebazaarPurchaseHider(private val activity: MainActivity) {

    operator fun invoke() {
        activity.binding?.let {
            ViewUtils.hide(it.buttonMyket)
        }
    }
}
