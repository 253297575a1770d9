package app.ui.listeners

import android.widget.EditText

// Material's end-icon delegates (package-private in com.google.android.material.textfield), as the
// R8-merged ClickDispatcher and FocusDispatcher call them.

/** ClearTextEndIconDelegate: clears the field; its icon shows while the field has text and focus. */
abstract class ClearTextIconDelegate {
    /**
     * Nullable, because the delegate may not be bound to a field yet.
     */
    abstract val editText: EditText?
    abstract fun refreshIconState()
    abstract fun animateIcon(show: Boolean)
    /**
     * This is the rule that refreshIconState and animateIcon follow: true while the field has text
     * and focus.
     */
    abstract fun shouldBeVisible(): Boolean
}

/** DropdownMenuEndIconDelegate: opens or closes the dropdown, and tracks the field's focus. */
abstract class DropdownIconDelegate {
    abstract var editTextHasFocus: Boolean
    abstract var dropdownPopupDirty: Boolean
    abstract fun showHideDropdown()
    abstract fun refreshIconState()
    abstract fun setEndIconChecked(checked: Boolean)
}

/** PasswordToggleEndIconDelegate: shows or hides the password. */
abstract class PasswordToggleIconDelegate {
    /**
     * Nullable, so callers must check for a field before toggling the password.
     */
    abstract val editText: EditText?
    abstract fun refreshIconState()
}
