package com.galtabex.filmyar.ui.main

import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.adivery.sdk.AdiveryNativeAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.galtabex.filmyar.R
import com.galtabex.filmyar.databinding.ActivityMainBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object MainActivityBindingInflater : FunctionReferenceImpl(
    1,
    ActivityMainBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/galtabex/filmyar/databinding/ActivityMainBinding;",
    0
), Function1<LayoutInflater, Any?> {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        val root = inflater.inflate(R.layout.activity_main, null, false) as ConstraintLayout
        val bottomNavigationView = b_2.v(root, R.id.bottomNavigation) as BottomNavigationView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bottomNavigation
                    )
                )
            )
        val buttonCafebazaar = b_2.v(root, R.id.buttonCafebazaar) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.buttonCafebazaar
                    )
                )
            )
        val buttonMyket = b_2.v(root, R.id.buttonMyket) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.buttonMyket
                    )
                )
            )
        val buttonSubmit = b_2.v(root, R.id.buttonSubmit) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.buttonSubmit
                    )
                )
            )
        val editTextEmail = b_2.v(root, R.id.editTextEmail) as TextInputEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.editTextEmail
                    )
                )
            )
        // only checked for presence, not kept in the binding
        b_2.v(root, R.id.fragment_container_view) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.fragment_container_view
                    )
                )
            )
        val layoutAd = b_2.v(root, R.id.shimmerNativeAd) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.shimmerNativeAd
                    )
                )
            )
        val layoutAdiveryAds = b_2.v(root, R.id.nativeAdView) as AdiveryNativeAdView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.nativeAdView
                    )
                )
            )
        val layoutCoin = b_2.v(root, R.id.layoutCoin) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.layoutCoin
                    )
                )
            )
        val layoutPremiumPrompt = b_2.v(root, R.id.layoutPremiumPrompt) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.layoutPremiumPrompt
                    )
                )
            )
        val layoutPrompt = b_2.v(root, R.id.layoutPrompt) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.layoutPrompt
                    )
                )
            )
        val textViewPremiumThings = b_2.v(root, R.id.textViewPremiumThings) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.textViewPremiumThings
                    )
                )
            )
        val viewLine = b_2.v(root, R.id.viewLine) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.viewLine
                    )
                )
            )
        return ActivityMainBinding(
            root,
            bottomNavigationView,
            buttonCafebazaar,
            buttonMyket,
            buttonSubmit,
            editTextEmail,
            layoutAd,
            layoutAdiveryAds,
            layoutCoin,
            layoutPremiumPrompt,
            layoutPrompt,
            textViewPremiumThings,
            viewLine
        )
    }
}
