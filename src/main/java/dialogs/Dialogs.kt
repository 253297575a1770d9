package dialogs

import android.app.Activity
import android.app.Dialog
import com.galtabex.filmyar.databinding.DialogBinding

/*
 * [DialogBuilder] in builder style: `dialog()?.apply { setTitle(..); showDialog(..) }`.
 */

/** A new dialog layout for this activity; null once the activity is finishing or gone. */
fun Activity.dialog(): DialogBinding? =
    if (isFinishing || isDestroyed) null else DialogBuilder.inflate(this)

/** [DialogBuilder.setTitle] */
fun DialogBinding.setTitle(title: String) = DialogBuilder.setTitle(this, title)

/** [DialogBuilder.setMessage] */
fun DialogBinding.setContent(content: String) = DialogBuilder.setMessage(this, content)

/** [DialogBuilder.createDialog]: the bottom sheet, ready to show. */
fun DialogBinding.showDialog(cancelable: Boolean): Dialog = DialogBuilder.createDialog(this, cancelable)

/** [DialogBuilder.setPositiveButton] */
fun DialogBinding.setButton1(text: String, onClick: () -> Unit) =
    DialogBuilder.setPositiveButton(this, text) { onClick() }

/** [DialogBuilder.setNegativeButton] */
fun DialogBinding.setButton2(text: String, onClick: () -> Unit) =
    DialogBuilder.setNegativeButton(this, text) { onClick() }

/** [DialogBuilder.setNeutralButton] */
fun DialogBinding.setButton3(text: String, isPrimary: Boolean, isPositiveIntent: Boolean, onClick: () -> Unit) =
    DialogBuilder.setNeutralButton(this, text, isPrimary, isPositiveIntent) { onClick() }
