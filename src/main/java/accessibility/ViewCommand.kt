package accessibility

import android.view.View

/**
 * androidx.core's AccessibilityViewCommand as app/dispatch/WindowInsetsHandler implements it:
 * perform(view, arguments) under the decompiled code's name; true when the command was handled.
 */
interface ViewCommand {
    /**
     * Takes the view the command acts on and returns true when the command was handled.
     */
    fun onClick(v: View?): Boolean
}
