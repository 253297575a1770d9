package views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton

/**
 * The static-style view helpers (also reached as `util.ViewUtils` and `utils.ViewUtils`). The work
 * is done by the top-level functions of this package.
 */
object ViewUtils {

    /** See [MaterialButton.setLoading]; [size] is the spinner's ring thickness in half-dp. */
    @JvmStatic
    @JvmOverloads
    fun setLoading(button: MaterialButton, isLoading: Boolean, icon: Drawable? = null, size: Int = 4) =
        button.setLoading(isLoading, icon, size)

    /** A new spinning ring drawable; see [progressDrawable]. */
    @JvmStatic
    fun createProgressDrawable(context: Context): Drawable = progressDrawable(context)

    /** Hides every view. */
    @JvmStatic
    fun gone(vararg views: View) = setShown(false, views)

    /** Hides [view]. */
    @JvmStatic
    fun hide(view: View) = view.hide()

    /** Shows every view. */
    @JvmStatic
    fun visible(vararg views: View) = setShown(true, views)

    /** Shows every view. */
    @JvmStatic
    fun applyVisibility(vararg views: View) = setShown(true, views)

    /** Shows [show] and hides [hide]. */
    @JvmStatic
    fun swapVisibility(show: View, hide: View) = showHiding(show, arrayOf(hide))

    /** Shows [show] and hides [hide]. */
    @JvmStatic
    fun showAndHide(show: View, hide: View) = showHiding(show, arrayOf(hide))

    /** Fades [view] in (and slides it down into place) unless it is already shown. */
    @JvmStatic
    fun showAnimated(view: View) {
        // A view that is VISIBLE but mid-fade (alpha below 1) is faded in again, while a fully
        // shown one is left alone, so repeated calls neither flicker nor restart.
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return
        // A cancelled animation skips its withEndAction, so a running hideAnimated no longer sets
        // this view GONE after it is shown here.
        view.animate().cancel()
        view.alpha = 0f
        // This starts half its height above its place: a 200 px view starts 100 px up. Before
        // layout the height is 0, so the view only fades.
        view.translationY = -view.height / 2f
        view.visibility = View.VISIBLE
        // This matches FADE_MILLIS in Visibility.kt but is written separately; change both
        // together.
        view.animate().alpha(1f).translationY(0f).setDuration(250L)
    }

    /**
     * Fades [view] out over [duration] ms and then hides it. [mode] picks the motion that goes
     * with the fade: 1 slides it down, 2 slides it up, anything else fades in place.
     */
    @JvmStatic
    fun hideAnimated(view: View, duration: Long, mode: Int) {
        // INVISIBLE and GONE views are left as they are and get no end action.
        if (view.visibility != View.VISIBLE) return
        val shift = when (mode) {
            // A 200 px tall view moves 100 px down while it fades.
            1 -> view.height / 2f
            2 -> -view.height / 2f
            else -> 0f
        }
        // This drops a running showAnimated or earlier hide, along with any end action it had.
        view.animate().cancel()
        view.animate().alpha(0f).translationY(shift).setDuration(duration).withEndAction {
            // The end action runs only if the fade finishes. It puts alpha and translation back so
            // a plain show later displays the view whole. A cancel, such as from showAnimated,
            // skips it.
            view.visibility = View.GONE
            view.alpha = 1f
            view.translationY = 0f
        }
    }

    /** Fades [view] in from transparent over [duration] ms, showing it first. */
    @JvmStatic
    fun animateView(view: View, duration: Long) {
        // There is no early return, unlike showAnimated: a view already shown still drops to
        // transparent and fades again.
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration)
    }

    /** Whether the app may post notifications (the runtime permission from API 33). */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 only the runtime permission is checked, not the app's notification
            // switch.
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 33 there is no such permission, so the user's switch for the app's
            // notifications decides.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    /** The same as [hasNotificationPermission]. */
    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean = hasNotificationPermission(context)

    /** A [ToastType.SUCCESS] toast in [container]; see [showToast]. */
    @JvmStatic
    fun showSuccessToast(container: View, message: String?, duration: Long) = container.showSuccessToast(message, duration)

    /** A [ToastType.ERROR] toast in [container]; see [showToast]. */
    @JvmStatic
    fun showErrorToast(container: View, message: String?, duration: Long) = container.showErrorToast(message, duration)

    /** A [ToastType.WARNING] toast in [container]; see [showToast]. */
    @JvmStatic
    fun showWarningToast(container: View, message: String?, duration: Long) = container.showWarningToast(message, duration)

    /** A [ToastType.INFO] toast in [container]; see [showToast]. */
    @JvmStatic
    fun showInfoToast(container: View, message: String?, duration: Long) = container.showInfoToast(message, duration)

    /** A [ToastType.EXIT] toast in [container]; see [showToast]. */
    @JvmStatic
    fun showExitToast(container: View, message: String?, duration: Long) = container.showExitToast(message, duration)

    /** A toast of [type] in [container], placed by [gravity] (80 = bottom); see [showToast]. */
    @JvmStatic
    fun showToast(container: View, message: String?, type: ToastType, duration: Long, gravity: Int = Gravity.BOTTOM) =
        container.showToast(message, type, duration, gravity)
}
