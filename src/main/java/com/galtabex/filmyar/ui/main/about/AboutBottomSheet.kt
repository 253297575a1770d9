/*
 * Shows an about sheet whose buttons dismiss it, open a website or open an Instagram profile, and
 * justifies the title text on API 29 and later. The view binding exists only between onCreateView
 * and onDestroyView, so binding must not be read outside that window.
 */
package com.galtabex.filmyar.ui.main.about

import android.content.Context
import android.content.Intent
import android.graphics.text.LineBreaker
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.net.toUri

import com.galtabex.filmyar.databinding.AboutBottomSheetBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutBottomSheet : Hilt_AboutBottomSheet() {

    private var _binding: AboutBottomSheetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AboutBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference lets the inflated views be
        // collected.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        binding.apply {
            close.setOnClickListener {
                dismiss()
            }
            website.setOnClickListener {
                openWebsite(requireContext(), "https://developer.example/")
            }
            instagram.setOnClickListener {
                openInstagramPage(requireContext(), "app_developer")
            }
            // LineBreaker and justificationMode exist only from Q (API 29); older devices keep the
            // default alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                title.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    // Function to open Instagram page
    private fun openInstagramPage(context: Context, username: String) {

        try {
            // Attempt to open Instagram app with the specified username
            val instagramUri = Uri.parse("instagram://user?username=$username")
            val instagramIntent = Intent(Intent.ACTION_VIEW, instagramUri).apply {
                // NEW_TASK lets the intent start from any Context, including one that is not an
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // startActivity throws ActivityNotFoundException when no app handles the instagram
            // scheme, which moves control to the browser fallback below.
            context.startActivity(instagramIntent)
        } catch (e: Exception) {
            // If Instagram app is not available, open in a web browser
            val webUri = "https://www.instagram.com/$username/".toUri()
            val webIntent = Intent(Intent.ACTION_VIEW, webUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // If no app handles the web link either, a short toast is shown instead of letting the
            // exception escape the click listener.
            try {
                context.startActivity(webIntent)
            } catch (ex: Exception) {
                // Handle any errors (e.g., browser not available)
                Toast.makeText(context, "اینستاگرام یافت نشد", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Used by the website button; the string is turned into a Uri and given to whichever app
     * handles ACTION_VIEW for it.
     */
    private fun openWebsite(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        context.startActivity(intent)
    }

}
