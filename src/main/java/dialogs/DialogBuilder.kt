package dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.galtabex.filmyar.R
import com.galtabex.filmyar.databinding.DialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * The app's dialogs: one layout ([DialogBinding], `res/layout/dialog.xml`) filled in piece by
 * piece, then shown as a bottom sheet ([createDialog]) or a centred alert ([createAlertDialog]).
 * Every part starts hidden and shows once it is set. The other spellings of these helpers
 * (`dialogs.*`, the profile screen's `setDialog*`) call these.
 */
object DialogBuilder {

    /** A new, empty dialog layout, inflated with [context]'s theme. */
    @JvmStatic
    fun inflate(context: Context): DialogBinding = DialogBinding.inflate(LayoutInflater.from(context))

    @JvmStatic
    fun setTitle(binding: DialogBinding, title: String) {
        binding.tvTitle.text = title
        // Always shown, even for an empty title, unlike the message and the error.
        binding.tvTitle.isVisible = true
    }

    @JvmStatic
    fun setMessage(binding: DialogBinding, message: String?) {
        binding.tvMessage.text = message
        // Null or empty hides the view, so calling this again with null clears the message.
        binding.tvMessage.isVisible = !message.isNullOrEmpty()
    }

    /** Shows the drawable [icon] above the title, tinted with the colour [tint]. */
    @JvmStatic
    fun setIcon(binding: DialogBinding, @DrawableRes icon: Int, @ColorRes tint: Int) {
        binding.ivIcon.setImageResource(icon)
        // The tint is resolved through the root view's context, so it follows that context's
        // theme.
        ImageViewCompat.setImageTintList(binding.ivIcon, ContextCompat.getColorStateList(binding.root.context, tint))
        binding.ivIcon.isVisible = true
    }

    /** Shows the (empty) text input with [hint]. */
    @JvmStatic
    fun setInput(binding: DialogBinding, hint: String) {
        binding.etInput.hint = hint
        // Any earlier text is cleared, so the input always starts empty.
        binding.etInput.setText("")
        binding.etInput.isVisible = true
    }

    /** Shows [message] as an error under the dialog's content; null or empty hides it. */
    @JvmStatic
    fun showError(binding: DialogBinding, message: String?) {
        binding.tvError.text = message
        binding.tvError.isVisible = !message.isNullOrEmpty()
    }

    /** Shows the main button with [text]; a tap runs [onClick]. */
    @JvmStatic
    fun setPositiveButton(binding: DialogBinding, text: String, onClick: (View) -> Unit) =
        setButton(binding.btnPositive, text, onClick)

    /** Shows the second button with [text]; a tap runs [onClick]. */
    @JvmStatic
    fun setNegativeButton(binding: DialogBinding, text: String, onClick: (View) -> Unit) =
        setButton(binding.btnNegative, text, onClick)

    /**
     * Shows the third button with [text]; a tap runs [onClick]. A [primary] button is filled, in
     * the main button's colour when [positiveIntent] and in a neutral grey otherwise; a
     * non-primary one is plain text.
     */
    @JvmStatic
    fun setNeutralButton(binding: DialogBinding, text: String, primary: Boolean, positiveIntent: Boolean, onClick: (View) -> Unit) {
        val button = binding.btnNeutral
        val context = button.context
        // A non-primary button keeps whatever tint and text colour it already has.
        if (primary) {
            val background = if (positiveIntent) R.color.dialog_positive_background else R.color.dialog_neutral_background
            button.backgroundTintList = ContextCompat.getColorStateList(context, background)
            // Both filled variants use the positive text colour.
            button.setTextColor(ContextCompat.getColor(context, R.color.dialog_positive_text))
        }
        setButton(button, text, onClick)
    }

    private fun setButton(button: MaterialButton, text: String, onClick: (View) -> Unit) {
        button.text = text
        button.isVisible = true
        // Replaces any earlier listener on this button.
        button.setOnClickListener { onClick(it) }
    }

    /**
     * A bottom sheet holding [binding]'s layout, opened fully; [cancelable] decides whether back
     * and a tap outside close it. The close button closes it. Not shown yet.
     */
    @JvmStatic
    fun createDialog(binding: DialogBinding, cancelable: Boolean): BottomSheetDialog {
        // Detached first, because setContentView throws for a view that still has a parent.
        val root = detach(binding)
        val dialog = BottomSheetDialog(root.context)
        dialog.setContentView(root)
        dialog.setCancelable(cancelable)
        // The layout draws its own rounded sheet.
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        // With skipCollapsed, dragging the sheet down goes straight to hidden instead of stopping
        // at a collapsed height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Set again on every create, so a reused binding's close button dismisses only the newest
        // dialog.
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * A centred dialog holding [binding]'s layout; [cancelable] decides whether back and a tap
     * outside close it. The close button closes it. Not shown yet.
     */
    @JvmStatic
    fun createAlertDialog(binding: DialogBinding, cancelable: Boolean): AlertDialog {
        // Detached the same way as in createDialog, so one binding can move from one dialog to
        // another.
        val root = detach(binding)
        val dialog = AlertDialog.Builder(root.context)
            .setView(root)
            .setCancelable(cancelable)
            .create()
        // The layout draws its own rounded background.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /** The layout's root, taken out of a dialog it was put in before. */
    private fun detach(binding: DialogBinding): View {
        // A root without a parent is returned unchanged.
        val root = binding.root
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }
}
