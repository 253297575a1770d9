package views

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galtabex.filmyar.R

/**
 * Both fades use this length, so a toast stays visible about 150 ms beyond its duration.
 */
private const val FADE_MILLIS = 150L

/**
 * Shows [message] as a toast drawn inside this view's container for [duration] ms, then fades it
 * out and removes it. The container is this view when it is a [ViewGroup], else its root view
 * (for a view inside a dialog, the dialog's window). A toast still showing in the container is
 * replaced. [gravity] places it: [Gravity.BOTTOM] (80) or [Gravity.TOP], centred across.
 */
fun View.showToast(message: String?, type: ToastType, duration: Long = 3000L, gravity: Int = Gravity.BOTTOM) {
    // A view that is not a ViewGroup and whose root is not one gets no toast.
    val container = (this as? ViewGroup) ?: (rootView as? ViewGroup) ?: return
    val context = container.context
    val res = context.resources
    // Removing the old toast first keeps at most one per container; the tag is the only way to
    // find it.
    container.findViewWithTag<View>(R.id.tag_toast)?.let { container.removeView(it) }

    val toast = TextView(context).apply {
        tag = R.id.tag_toast
        // A null message shows an empty toast rather than failing.
        text = message.orEmpty()
        setTextColor(ContextCompat.getColor(context, type.textColor))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.toast_text_size))
        this.gravity = Gravity.CENTER
        // Mutating first keeps the tint on this toast instead of changing the drawable other
        // toasts share.
        background = ContextCompat.getDrawable(context, R.drawable.bg_toast)?.mutate()
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, type.backgroundColor))
        val padH = res.getDimensionPixelSize(R.dimen.toast_padding_horizontal)
        val padV = res.getDimensionPixelSize(R.dimen.toast_padding_vertical)
        setPadding(padH, padV, padH, padV)
        elevation = res.getDimension(R.dimen.toast_elevation)
        // It starts invisible; the fade below brings it to full opacity.
        alpha = 0f
    }
    container.addView(toast, toastLayoutParams(container, gravity, res.getDimensionPixelSize(R.dimen.toast_margin)))
    toast.animate().alpha(1f).setDuration(FADE_MILLIS)
    // The timer counts from now, so 3000 ms plus the fade-out is about 3150 ms on screen. If a
    // newer toast already removed this one, removeView does nothing.
    toast.postDelayed({
        toast.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { container.removeView(toast) }
    }, duration)
}

private fun toastLayoutParams(container: ViewGroup, gravity: Int, margin: Int): ViewGroup.LayoutParams {
    val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
    // Anything but TOP in the vertical bits becomes BOTTOM, so CENTER_VERTICAL also lands at the
    // bottom.
    val vertical = if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) Gravity.TOP else Gravity.BOTTOM
    // Other containers get plain margin params with no placement, so that layout decides where the
    // toast goes.
    val params = when (container) {
        is FrameLayout -> FrameLayout.LayoutParams(wrap, wrap, vertical or Gravity.CENTER_HORIZONTAL)
        is CoordinatorLayout -> CoordinatorLayout.LayoutParams(wrap, wrap).apply {
            this.gravity = vertical or Gravity.CENTER_HORIZONTAL
        }
        is ConstraintLayout -> ConstraintLayout.LayoutParams(wrap, wrap).apply {
            // Pinning both start and end to the parent centres the toast across; only one vertical
            // edge is pinned.
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            if (vertical == Gravity.TOP) topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            else bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        else -> ViewGroup.MarginLayoutParams(wrap, wrap)
    }
    // Every branch yields MarginLayoutParams, so the margins apply to whichever container it is.
    params.setMargins(margin, margin, margin, margin)
    return params
}

/** A [ToastType.SUCCESS] toast; see [showToast]. */
fun View.showSuccessToast(message: String?, duration: Long = 3000L) = showToast(message, ToastType.SUCCESS, duration)

/** A [ToastType.ERROR] toast; see [showToast]. */
fun View.showErrorToast(message: String?, duration: Long = 3000L) = showToast(message, ToastType.ERROR, duration)

/** A [ToastType.WARNING] toast; see [showToast]. */
fun View.showWarningToast(message: String?, duration: Long = 3000L) = showToast(message, ToastType.WARNING, duration)

/** A [ToastType.INFO] toast; see [showToast]. */
fun View.showInfoToast(message: String?, duration: Long = 3000L) = showToast(message, ToastType.INFO, duration)

/** A [ToastType.EXIT] toast (the "press back again to leave" notice); see [showToast]. */
fun View.showExitToast(message: String?, duration: Long = 3000L) = showToast(message, ToastType.EXIT, duration)
