/*
 * A horizontal row of tappable star icons that shows and edits an integer rating. XML attributes
 * set the star count, icons, tint colours, size and margin, and each has a default. The init block
 * builds maxRating stars once, and clicking a star sets rating to that star's 1-based position.
 * The rating setter checks the value, redraws the stars with updateStars and then notifies the
 * listener. In updateStars, stars whose index is below the rating get the filled icon and colour,
 * and the rest get the empty ones.
 */
package com.galtabex.filmyar.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.galtabex.filmyar.R

class CustomRatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val starViews = mutableListOf<ImageView>()
    private val maxRating: Int
    private val filledResId: Int
    private val emptyResId: Int
    private val filledColor: Int
    private val emptyColor: Int
    private val starSize: Int
    private val starMargin: Int

    /**
     * The XML rating is written straight to this field in init, so it skips the setter's range
     * check and the listener. A value above maxRating fills every star, and a negative one fills
     * none.
     */
    private var currentRating: Int = DEFAULT_STATE

    var rating: Int
        get() = currentRating
        set(value) {
            // Values outside 0..maxRating, and the current value, are ignored without calling the
            // listener. With maxRating 5, tapping the third star sets 3, and tapping it again
            // changes nothing, so a tap cannot clear the rating.
            if (value in 0..maxRating && value != currentRating) {
                currentRating = value
                updateStars()
                onRatingChangeListener?.invoke(currentRating)
            }
        }

    /**
     * The listener can only be set after construction, so it never receives the initial XML
     * rating.
     */
    private var onRatingChangeListener: ((Int) -> Unit)? = null
    companion object {
        const val DEFAULT_STATE = 0
    }
    init {
        orientation = HORIZONTAL

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar)
        maxRating = typedArray.getInt(R.styleable.CustomRatingBar_ratingMax, 5)
        currentRating = typedArray.getInt(R.styleable.CustomRatingBar_rating, DEFAULT_STATE)
        filledResId = typedArray.getResourceId(R.styleable.CustomRatingBar_starFilledIcon, R.drawable.ic_star_filled)
        emptyResId = typedArray.getResourceId(R.styleable.CustomRatingBar_starEmptyIcon, R.drawable.ic_star_empty)
        filledColor =
            if (typedArray.hasValue(R.styleable.CustomRatingBar_starFilledColor))
                typedArray.getColor(R.styleable.CustomRatingBar_starFilledColor, Color.TRANSPARENT)
            else ContextCompat.getColor(context, R.color.rating_filled_color)
        emptyColor =
            if (typedArray.hasValue(R.styleable.CustomRatingBar_starEmptyColor))
                typedArray.getColor(R.styleable.CustomRatingBar_starEmptyColor, Color.TRANSPARENT)
            else ContextCompat.getColor(context, R.color.light_font_color)
        // Defaults are given in dp and converted to pixels. At density 2.0, the 48 dp size becomes
        // 96 px and the 4 dp margin becomes 8 px.
        starSize = typedArray.getDimensionPixelSize(
            R.styleable.CustomRatingBar_starSize,
            (48 * context.resources.displayMetrics.density).toInt()
        )
        starMargin = typedArray.getDimensionPixelSize(
            R.styleable.CustomRatingBar_starMargin,
            (4 * context.resources.displayMetrics.density).toInt()
        )
        typedArray.recycle()

        starViews.clear()
        removeAllViews()

        for (i in 0 until maxRating) {
            val starView = ImageView(context)
            starView.setImageResource(emptyResId)
            starView.layoutParams = LayoutParams(starSize, starSize).apply {
                // Every star gets the end margin, including the last one.
                marginEnd = starMargin
            }
            starView.scaleType = ImageView.ScaleType.FIT_CENTER
            starView.setOnClickListener {
                // Each listener captures its own i, so star i always sets rating i + 1.
                rating = i + 1
            }
            starViews.add(starView)
            addView(starView)
        }

        updateStars()
    }

    fun setOnRatingChangeListener(listener: (Int) -> Unit) {
        onRatingChangeListener = listener
    }

    /**
     * Both the drawable and the tint are reset on every star each time, so stars that should go
     * from filled to empty are redrawn too.
     */
    private fun updateStars() {
        for (i in starViews.indices) {
            starViews[i].setImageResource(
                if (i < rating) filledResId else emptyResId
            )
            ImageViewCompat.setImageTintList(
                starViews[i], ColorStateList.valueOf(
                    if (i < rating) filledColor else emptyColor
                )
            )
        }
    }
}
