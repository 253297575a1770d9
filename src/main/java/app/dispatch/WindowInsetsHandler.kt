package app.dispatch

import accessibility.ViewCommand
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import mediautil.ListenerEvent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/** One callback object whose meaning depends on the interface it is invoked through. */
class WindowInsetsHandler(val value: Int, val target: Any?) : ListenerEvent, ViewCommand, OnApplyWindowInsetsListener {

    /**
     * Used as a view command, [target] must be a SideSheetBehavior; a different type fails with
     * ClassCastException.
     */
    override fun onClick(v: View?): Boolean {
        (target as SideSheetBehavior<*>).state = value
        return true
    }

    /**
     * Used as a listener event, [target] is the media entry (may be null) and [value] is passed as
     * the transition reason.
     */
    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onMediaItemTransition(target as MediaItem?, value)
    }

    /** Moves the view clear of the system bars and paints a strip of [value] behind the top inset. */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val host = target as AppCompatActivity
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin and the height of the painted strip share this one inset value.
        val topInset = systemBars.top.also { params.topMargin = it }
        params.bottomMargin = systemBars.bottom
        view.layoutParams = params
        // A new view shadows the parameter; from here on, view means the background strip.
        val view = View(host)
        // The strip spans the full width and is exactly as tall as the top inset.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topInset)
        view.setBackgroundColor(value)
        host.addContentView(view, view.layoutParams)
        // Returning CONSUMED stops child views from applying these insets again.
        return WindowInsetsCompat.CONSUMED
    }
}
