package views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.galtabex.filmyar.R
import com.google.android.material.button.MaterialButton

/**
 * Puts this button into its loading state or takes it out of it.
 *
 * Loading: the icon is swapped for a spinning [progressDrawable] in the button's text colour
 * and the button is disabled; the icon to put back afterwards is [icon], or when that is null,
 * the icon the button had. Not loading: the spinner stops, the button is enabled and shows
 * [icon], or when that is null, the icon saved when loading started.
 *
 * [size] is the spinner's ring thickness in half-dp (4 gives a 2 dp ring).
 */
fun MaterialButton.setLoading(isLoading: Boolean = false, icon: Drawable? = null, size: Int = 4) {
    // The icon to restore lives in a view tag, so it survives across calls until loading ends.
    val saved = getTag(R.id.tag_loading_icon) as? SavedIcon
    if (isLoading) {
        // Only the first loading call saves, so a repeated call never stores the spinner as the
        // icon to bring back.
        if (saved == null) setTag(R.id.tag_loading_icon, SavedIcon(icon ?: this.icon))
        // Ring thickness is size/2 dp in px: size 4 at density 3.0 gives a 6 px ring.
        val spinner = ProgressArcDrawable(
            currentTextColor,
            size * resources.displayMetrics.density / 2f,
            resources.getDimensionPixelSize(R.dimen.progress_spinner_size),
        )
        this.icon = spinner
        // The animator keeps redrawing the spinner until it is stopped when loading ends.
        spinner.start()
        isEnabled = false
    } else {
        (this.icon as? Animatable)?.stop()
        // Clearing the tag lets the next loading call save a fresh icon.
        setTag(R.id.tag_loading_icon, null)
        // Tries the given icon, then the saved one, then the current icon unless it is still the
        // spinner, so a finished spinner never stays.
        this.icon = icon ?: saved?.icon ?: this.icon.takeUnless { it is ProgressArcDrawable }
        isEnabled = true
    }
}

/** The same as [setLoading]: `hideLoading(true)` shows the spinner, `hideLoading()` removes it. */
fun MaterialButton.hideLoading(showProgress: Boolean = false) = setLoading(showProgress)

/** A new spinning ring (an [Animatable]; call start) for use as an icon. */
fun progressDrawable(context: Context): Drawable = ProgressArcDrawable(
    ContextCompat.getColor(context, R.color.progress_spinner),
    2f * context.resources.displayMetrics.density,
    context.resources.getDimensionPixelSize(R.dimen.progress_spinner_size),
)

private class SavedIcon(val icon: Drawable?)

/** A three-quarter ring turning once a second while started. */
internal class ProgressArcDrawable(
    @ColorInt color: Int,
    strokeWidth: Float,
    private val size: Int,
) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        this.color = color
        this.strokeWidth = strokeWidth
    }
    private val oval = RectF()
    private var angle = 0f
    // One linear turn per 1000 ms, repeating until cancelled; every frame redraws at the new
    // angle.
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // The inset is half the stroke so the ring stays inside its bounds; a 6 px stroke is inset
        // 3 px per side.
        val inset = paint.strokeWidth / 2f
        oval.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        // Starts at the top (-90°) plus the current angle and sweeps 270°, so the quarter gap
        // turns with it.
        canvas.drawArc(oval, angle - 90f, 270f, false, paint)
    }

    override fun getIntrinsicWidth() = size
    override fun getIntrinsicHeight() = size
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
    // Translucent because everything outside the ring is left transparent.
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun start() = animator.start()
    // Cancel keeps the last angle, but the next start runs from 0° again.
    override fun stop() = animator.cancel()
    override fun isRunning() = animator.isRunning
}
