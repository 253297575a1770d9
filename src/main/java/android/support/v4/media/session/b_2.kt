package android.support.v4.media.session

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.galtabex.filmyar.databinding.DialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Helpers under the names R8 gave them when it merged them into one class: [DialogBuilder]'s members and ViewBindings.findChildViewById.
 */
object b_2 {
    /** [DialogBuilder.setTitle] */
    @JvmStatic
    fun R(binding: DialogBinding, title: String) = DialogBuilder.setTitle(binding, title)

    /** [DialogBuilder.setMessage] */
    @JvmStatic
    fun N(binding: DialogBinding, message: String?) = DialogBuilder.setMessage(binding, message)

    /** [DialogBuilder.setIcon] */
    @JvmStatic
    fun M(binding: DialogBinding, @DrawableRes icon: Int, @ColorRes tint: Int) = DialogBuilder.setIcon(binding, icon, tint)

    /** [DialogBuilder.createDialog] */
    @JvmStatic
    fun m(binding: DialogBinding, cancelable: Boolean): BottomSheetDialog = DialogBuilder.createDialog(binding, cancelable)

    /** [DialogBuilder.createAlertDialog] */
    @JvmStatic
    fun l(binding: DialogBinding, cancelable: Boolean): AlertDialog = DialogBuilder.createAlertDialog(binding, cancelable)

    /** [DialogBuilder.setPositiveButton] */
    @JvmStatic
    fun P(binding: DialogBinding, text: String, onClick: (View) -> Unit) = DialogBuilder.setPositiveButton(binding, text, onClick)

    /** androidx.viewbinding.ViewBindings.findChildViewById */
    @JvmStatic
    fun v(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
