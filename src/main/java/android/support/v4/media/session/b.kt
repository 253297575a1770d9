package android.support.v4.media.session

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galtabex.filmyar.databinding.DialogBinding

/** [DialogBuilder] under the names R8 gave its members. */
object b {
    /** [DialogBuilder.setTitle] */
    @JvmStatic
    fun R(binding: DialogBinding, title: String) = DialogBuilder.setTitle(binding, title)

    /** [DialogBuilder.setMessage] */
    @JvmStatic
    fun N(binding: DialogBinding, message: String?) = DialogBuilder.setMessage(binding, message)

    /** [DialogBuilder.createAlertDialog] */
    @JvmStatic
    fun l(binding: DialogBinding, cancelable: Boolean): AlertDialog = DialogBuilder.createAlertDialog(binding, cancelable)

    /** [DialogBuilder.setPositiveButton] */
    @JvmStatic
    fun P(binding: DialogBinding, text: String, onClick: (View) -> Unit) = DialogBuilder.setPositiveButton(binding, text, onClick)

    /** [DialogBuilder.setNegativeButton] */
    @JvmStatic
    fun O(binding: DialogBinding, text: String, onClick: (View) -> Unit) = DialogBuilder.setNegativeButton(binding, text, onClick)
}
