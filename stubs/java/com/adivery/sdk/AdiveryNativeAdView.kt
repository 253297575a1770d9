// Stand-in for the Adivery ad SDK (not served here): the native ad view. loadAd() fills the
// views given to the set*View methods with the ad's texts; the placeholder ad has no pictures,
// so icon and image get a plain solid-colour drawable made here.
package com.adivery.sdk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class AdiveryNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var placementId = ""
    private var listener: AdiveryNativeCallback? = null
    private var headlineView: TextView? = null
    private var descriptionView: TextView? = null
    private var callToActionView: TextView? = null
    private var iconView: ImageView? = null
    private var imageView: ImageView? = null

    fun setPlacementId(placementId: String) { this.placementId = placementId }
    fun setListener(listener: AdiveryNativeCallback?) { this.listener = listener }
    fun setHeadlineView(view: TextView?) { headlineView = view }
    fun setDescriptionView(view: TextView?) { descriptionView = view }
    fun setCallToActionView(view: TextView?) { callToActionView = view }
    fun setIconView(view: ImageView?) { iconView = view }
    fun setImageView(view: ImageView?) { imageView = view }

    /** Binds the ad, then reports onAdLoaded and (as it is on screen) onAdShown. */
    fun loadAd() {
        Adivery.requestNativeAd(context, placementId, object : AdiveryNativeCallback() {
            override fun onAdLoaded(ad: AdiveryNativeAd) {
                bind(ad)
                listener?.onAdLoaded(ad)
                ad.recordImpression()
            }

            override fun onAdShown() { listener?.onAdShown() }
            override fun onAdClicked() { listener?.onAdClicked() }
            override fun onAdLoadFailed(reason: String) { listener?.onAdLoadFailed(reason) }
        })
    }

    private fun bind(ad: AdiveryNativeAd) {
        headlineView?.text = ad.getHeadline()
        descriptionView?.text = ad.getDescription()
        callToActionView?.text = ad.getCallToAction()
        callToActionView?.setOnClickListener { ad.recordClick() }
        iconView?.setImageDrawable(picture(ad.getIconUrl()) { ad.getIcon() })
        imageView?.setImageDrawable(picture(ad.getImageUrl()) { ad.getImage() })
        visibility = View.VISIBLE
    }

    private fun picture(url: String?, load: () -> Drawable?): Drawable =
        (if (url.isNullOrEmpty()) null else load()) ?: ColorDrawable(Color.rgb(0x3F, 0x51, 0xB5))
}
