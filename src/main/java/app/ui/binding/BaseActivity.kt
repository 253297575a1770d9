package app.ui.binding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.galtabex.filmyar.R

/**
 * The app's base activity: inflates the binding in [onCreate],
 * draws edge to edge, keeps the content clear of the system bars and sends back presses to
 * [onBackAction].
 *
 * [binding] is null before onCreate and again after onDestroy.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Only onCreate and onDestroy write this field; everything else reads it through binding.
     */
    private var _binding: VB? = null
    val binding: VB? get() = _binding

    /** Builds the binding; called once, in [onCreate], with this activity's layout inflater. */
    abstract val bindingInflater: (LayoutInflater) -> VB

    /** What a back press does; runs unless a fragment or other callback handles it first. */
    abstract fun onBackAction()

    /**
     * Hides keyboard if open.
     * Returns `true` if it was open and gets closed.
     */
    fun hideKeyboard(): Boolean {
        // With nothing focused, a new View is passed so the check still runs.
        val view = currentFocus ?: View(this)
        return hideKeyboard(this, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, so the activity is set up before the window and the content
        // view are touched.
        super.onCreate(savedInstanceState)
        // Transparent status bar, scrimmed navigation bar; applied before setContentView.
        enableEdgeToEdge()

        // The activity's own inflater is used, so the layout takes the activity's theme.
        val binding = bindingInflater(layoutInflater)
        _binding = binding
        setContentView(binding.root)

        // This colour is used only below API 35.
        val transparent = ContextCompat.getColor(this, android.R.color.transparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // From API 35 the status bar colour has no effect, so the decor view is painted from
            // an insets listener instead.
            window.decorView.setOnApplyWindowInsetsListener(EdgeToEdgeListener(this))
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.statusBarColor = transparent
        }
        // The content frame (or, in a layout without one, the binding's root) keeps clear of the
        // system bars through its margins.
        val contentFrame = findViewById<View>(R.id.ContentFrame) ?: binding.root
        // Margins are used rather than padding, so the frame's own padding is left as it is.
        ViewCompat.setOnApplyWindowInsetsListener(contentFrame) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Without margin layout params the insets are passed on unconsumed.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                ?: return@setOnApplyWindowInsetsListener insets
            params.topMargin = bars.top
            params.bottomMargin = bars.bottom
            // The params are assigned again so the view asks for a new layout with the changed
            // margins.
            view.layoutParams = params
            // Consumed, so child views do not pad themselves for the same bars again.
            WindowInsetsCompat.CONSUMED
        }

        // false gives light status bar icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        // Registered first, so callbacks that fragments or navigation add later run before it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackAction()
            }
        })
    }

    override fun onDestroy() {
        // super.onDestroy runs while the binding is still set, so its views can still be reached
        // during it.
        super.onDestroy()
        // Released after super so no view references outlive the activity.
        _binding = null
    }

    /**
     * Hides keyboard if open.
     * Returns `true` if it was open and gets closed.
     */
    fun hideKeyboard(context: Context, v: View?): Boolean {
        // A null view returns false without touching the input method service.
        if (v == null) return false
        // The service is fetched only once the view is known to be non-null.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // On API 33 and later, visibility comes from the root insets; below that, from
        // isAcceptingText.
        val hasKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Null root insets, as when the view is not attached, count as the keyboard being
            // hidden.
            ViewCompat.getRootWindowInsets(v)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        } else {
            imm.isAcceptingText
        }
        if (hasKey) {
            // Flag 0 hides the keyboard however it was shown, and the token is the window of the
            // given view.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            return true
        }
        return false
    }
}
