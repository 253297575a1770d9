/*
 * Each time insets are applied, paints the view with the RoundCorner colour and passes the insets
 * through unchanged, so later handling still receives them.
 */
package app.ui.binding

import android.view.View
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import com.galtabex.filmyar.R

class EdgeToEdgeListener(@JvmField val activity: BaseActivity<*>) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val backgroundColor = ContextCompat.getColor(activity, R.color.RoundCorner)
        view.setBackgroundColor(backgroundColor)
        return insets
    }
}
