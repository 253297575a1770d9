/*
 * Routes clicks from many views through one listener class, where kind chooses the action and
 * target is cast to whatever that action expects. A target of the wrong type for its kind makes
 * the cast throw when the view is clicked. Kinds 0 to 9 each have their own case, and any other
 * value toggles a read-more text view.
 */
package app.ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.app.Dialog
import com.adivery.sdk.AdiveryNativeAdViewBase
import com.adivery.sdk.z0_2
import com.google.android.material.datepicker.m_2
import com.galtabex.filmyar.ui.main.privacy.PrivacyBottomSheet
import com.galtabex.filmyar.ui.main.search.SearchFragment
import com.webtoonscorp.android.readmore.ReadMoreTextView

class ClickDispatcher(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val delegate = target as ClearTextIconDelegate
                val inputField = delegate.editText
                if (inputField != null) {
                    // Clears the text in place, then refreshes the icon so its state matches the
                    // now-empty field.
                    inputField.text?.clear()
                    delegate.refreshIconState()
                }
            }

            1 -> {
                val delegate = target as DropdownIconDelegate
                delegate.showHideDropdown()
            }

            2 -> {
                val delegate = target as PasswordToggleIconDelegate
                val passwordEditText = delegate.editText
                if (passwordEditText != null) {
                    // The cursor position is saved before the swap so that it can be put back
                    // afterward, but only when it is non-negative.
                    val start = passwordEditText.selectionEnd
                    val pwdEdt = delegate.editText
                    // A field that is currently masked is shown in plain text. Any other field is
                    // masked.
                    if (pwdEdt != null && pwdEdt.transformationMethod is PasswordTransformationMethod) {
                        passwordEditText.transformationMethod = null
                    } else {
                        passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (start >= 0) passwordEditText.setSelection(start)
                    delegate.refreshIconState()
                }
            }

            // Passes the clicked view on to the native ad view's handler.
            3 -> AdiveryNativeAdViewBase.a(target as AdiveryNativeAdViewBase, v)
            4 -> z0_2.a(target as z0_2, v)
            5 -> {
                val picker = target as m_2
                picker.g()
            }
            // The search screen's retry click: it runs the screen's first request again.
            6 -> (target as SearchFragment).callInitRequest()
            7 -> (target as PrivacyBottomSheet).dismiss()
            8 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            // Kind 9 runs a Kotlin function target.
            9 -> (target as () -> Unit).invoke()
            else -> {
                // Every unlisted kind, including negative values, flips whether the read-more text
                // is expanded.
                val textView = target as ReadMoreTextView
                textView.isExpanded = !textView.isExpanded
            }
        }
    }
}
