/*
 * Reveals the premium prompt and its controls. It first animates the prompt layout over 100 ms,
 * then applies visibility to the prompt, both purchase buttons, the submit button, the email field
 * and the premium-features text.
 */
package com.galtabex.filmyar.ui.main

import com.galtabex.filmyar.databinding.ActivityMainBinding
import kotlinx.coroutines.delay
import views.ViewUtils

internal class ViewsVisibilityAnimator(private val binding: ActivityMainBinding) {

    suspend operator fun invoke() {
        ViewUtils.animateView(binding.layoutPremiumPrompt, 100L)
        // The 90 ms pause is shorter than the 100 ms animation, so the visibility change begins
        // just before the animation ends.
        delay(90L)
        ViewUtils.applyVisibility(
            binding.layoutPremiumPrompt,
            binding.buttonCafebazaar,
            binding.buttonSubmit,
            binding.editTextEmail,
            binding.textViewPremiumThings,
            binding.buttonMyket
        )
    }
}
