/*
 * Bottom sheet that inflates its layout, dismisses itself from the close button and, from API 29
 * on, justifies every TextView in the layout by walking the view tree once the view exists.
 */
package com.galtabex.filmyar.ui.main.privacy

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import com.galtabex.filmyar.databinding.PrivacySheetBinding

@AndroidEntryPoint
class PrivacyBottomSheet : Hilt_PrivacyBottomSheet() {

    private var _binding: PrivacySheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which clears the backing field; any
     * access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PrivacySheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Dismiss button
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Apply justification to all TextViews
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupAllTextJustification(binding.root)
        }
    }

    /**
     * Depth-first: a TextView, subclasses included, is justified; a ViewGroup is recursed child by
     * child; other views are skipped. The lint suppression leaves the API check to the caller, as
     * onViewCreated does.
     */
    @SuppressLint("NewApi")
    fun setupAllTextJustification(view: View) {
        when (view) {
            is TextView -> view.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    setupAllTextJustification(view.getChildAt(i))
                }
            }
        }
    }
}
