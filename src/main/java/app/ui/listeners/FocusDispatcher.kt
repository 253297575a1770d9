/*
 * Routes focus changes from several views through one listener class chosen by kind, casting
 * target to the delegate or binding that kind needs. Kind 0 updates the clear-text icon, kind 1
 * tracks the dropdown's focus, and any other kind scrolls a dialog.
 */
package app.ui.listeners

import android.view.View
import com.galtabex.filmyar.databinding.DialogBinding

class FocusDispatcher(val kind: Int, val target: Any?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val delegate = target as ClearTextIconDelegate
                // The icon animates toward whatever shouldBeVisible reports, whatever the value of
                // hasFocus.
                delegate.animateIcon(delegate.shouldBeVisible())
            }
            1 -> {
                val delegate = target as DropdownIconDelegate
                delegate.editTextHasFocus = hasFocus
                delegate.refreshIconState()
                // On losing focus, the end icon is unchecked and the popup's dirty flag is
                // cleared.
                if (!hasFocus) {
                    delegate.setEndIconChecked(false)
                    delegate.dropdownPopupDirty = false
                }
            }
            else -> {
                val binding = target as DialogBinding
                // Focus scrolls the dialog to its bottom.
                if (hasFocus) binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
