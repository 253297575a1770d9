/*
 * Builds the main activity's view binding by inflating the main layout and looking up every
 * required child view by ID. Each lookup either yields the view or throws a NullPointerException
 * that names the missing resource, so inflation stops at the first absent view and no partial
 * binding is returned. The fragment container is only checked for presence. The found views are
 * passed in a fixed order to the ActivityMainBinding constructor, and the root is returned inside
 * the binding for the caller to attach.
 */
package com.galtabex.filmyar.ui.main

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.adivery.sdk.AdiveryNativeAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.galtabex.filmyar.R
import com.galtabex.filmyar.databinding.ActivityMainBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends the Kotlin runtime's function-reference base with arity 1, owner ActivityMainBinding,
 * name "inflate" and its JVM signature, so this object reports itself as a reference to
 * ActivityMainBinding.inflate. Implementing Function1 lets it be passed wherever a one-argument
 * inflater function is expected.
 */
internal object MainActivityBindingInflater : FunctionReferenceImpl(
    1,
    ActivityMainBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/galtabex/filmyar/databinding/ActivityMainBinding;",
    0
), Function1<LayoutInflater, Any?> {
    /**
     * Returns a new binding on every call, and it holds no state between calls.
     */
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself. The cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        val root = inflater.inflate(R.layout.activity_main, null, false) as ConstraintLayout
        // The error message uses the full resource name in "package:type/entry" form, for example
        // "com.galtabex.filmyar:id/bottomNavigation", so the thrown text shows exactly which ID
        // the layout lacks.
        val bottomNavigationView = ViewBindings.findChildViewById<BottomNavigationView>(root, R.id.bottomNavigation)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bottomNavigation
                    )
                )
            )
        val buttonCafebazaar = ViewBindings.findChildViewById<MaterialButton>(root, R.id.buttonCafebazaar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.buttonCafebazaar
                    )
                )
            )
        val buttonMyket = ViewBindings.findChildViewById<MaterialButton>(root, R.id.buttonMyket)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.buttonMyket
                    )
                )
            )
        val buttonSubmit = ViewBindings.findChildViewById<MaterialButton>(root, R.id.buttonSubmit)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.buttonSubmit
                    )
                )
            )
        val editTextEmail = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.editTextEmail)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.editTextEmail
                    )
                )
            )
        // only checked for presence, not kept in the binding
        ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragment_container_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.fragment_container_view
                    )
                )
            )
        // The layoutAd field is filled from the shimmerNativeAd ID, so the binding property name
        // and the layout ID differ here.
        val layoutAd = ViewBindings.findChildViewById<ShimmerFrameLayout>(root, R.id.shimmerNativeAd)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.shimmerNativeAd
                    )
                )
            )
        // The layoutAdiveryAds field is likewise filled from the nativeAdView ID.
        val layoutAdiveryAds = ViewBindings.findChildViewById<AdiveryNativeAdView>(root, R.id.nativeAdView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.nativeAdView
                    )
                )
            )
        val layoutCoin = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layoutCoin)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.layoutCoin
                    )
                )
            )
        val layoutPremiumPrompt = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layoutPremiumPrompt)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.layoutPremiumPrompt
                    )
                )
            )
        val layoutPrompt = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layoutPrompt)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.layoutPrompt
                    )
                )
            )
        val textViewPremiumThings = ViewBindings.findChildViewById<TextView>(root, R.id.textViewPremiumThings)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.textViewPremiumThings
                    )
                )
            )
        val viewLine = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.viewLine)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.viewLine
                    )
                )
            )
        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // two views of the same type, such as the MaterialButtons, would compile but bind the
        // wrong view.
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
