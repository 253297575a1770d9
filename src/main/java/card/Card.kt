package card

import android.graphics.Rect
import android.graphics.drawable.Drawable

// androidx.cardview's package-private shadow drawable and its padding maths, as
// app/profile/ProfileInstallerHelper calls them.

/** The card's background drawable (RoundRectDrawable): its radius, padding flags and shadow size. */
abstract class CardBackground : Drawable() {
    abstract var cornerRadius: Float
    abstract var useCompatPadding: Boolean
    abstract var preventCornerOverlap: Boolean
    abstract val shadowSize: Float
    abstract fun updateBounds(bounds: Rect?)
}

/** RoundRectDrawableWithShadow's padding maths. */
object CardMath {
    /**
     * (1 - cos 45°) times the radius is how far the rounded corner sits inside its square corner.
     * For example, with a shadow of 4 and a radius of 10, horizontal padding is 4 + 2.93 = 6.93
     * and vertical is 6 + 2.93 = 8.93.
     */
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    /** The horizontal padding a shadow of [maxShadowSize] needs, with room for the corners if asked. */
    @JvmStatic
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    /** The vertical padding: the shadow is 1.5 times as deep vertically. */
    @JvmStatic
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
