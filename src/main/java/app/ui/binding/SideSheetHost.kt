package app.ui.binding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.d_2
import androidx.fragment.app.U_2
import app.dispatch.WindowInsetsHandler
import bars.BarAppearance
import bars.EdgeToEdgeImpl
import colors.ColorHelper
import com.google.firebase.c_2
import compat.ContentHost
import compat.ContextAvailableAdapter
import edgetoedge.BackCallback
import edgetoedge.EdgeToEdgeApi26
import edgetoedge.EdgeToEdgeApi28
import edgetoedge.EdgeToEdgeApi29
import edgetoedge.EdgeToEdgeApi30
import edgetoedge.EdgeToEdgeBase
import edgetoedge.ScrimColors
import helper.ViewHelper
import layout.LayoutBinding
import navigation.BackDispatcher
import statehelper.AppCompatStateProvider
import viewcompat.InsetsControllerApi26
import viewcompat.InsetsControllerApi30
import viewcompat.InsetsControllerBase
import viewcompat.RootInsets
import viewcompat.ViewInsetsCompat

/**
 * binding is null before onCreate and again after onDestroy.
 */
abstract class SideSheetHost : ContentHost() {
    private var _binding: LayoutBinding? = null
    val binding: LayoutBinding? get() = _binding

    abstract val bindingInflater: (LayoutInflater) -> LayoutBinding
    abstract fun onBackAction(): Any?

    init {
        // Registered in init, so the provider already exists when onCreate restores state.
        savedStateRegistry.registerSavedStateProvider("androidx:appcompat", AppCompatStateProvider(this))
        addOnContextAvailableListener(ContextAvailableAdapter(this))
    }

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
        super.onCreate(savedInstanceState)
        val defaultScrim = d_2.a(0, 0)
        val defaultScrimNight = d_2.a(ScrimColors.lightScrim, ScrimColors.darkScrim)
        val decorView = window.decorView

        val lightSystemBarsSetup = defaultScrim.detectDarkMode(decorView.resources)
        val darkSystemBarsSetup = defaultScrimNight.detectDarkMode(decorView.resources)

        // Picks the newest implementation the API level supports.
        val edgeToEdge: EdgeToEdgeImpl = if (Build.VERSION.SDK_INT >= 30) {
            EdgeToEdgeApi30()
        } else if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeApi29()
        } else if (Build.VERSION.SDK_INT >= 28) {
            EdgeToEdgeApi28()
        } else if (Build.VERSION.SDK_INT >= 26) {
            EdgeToEdgeApi26()
        } else {
            EdgeToEdgeBase()
        }

        edgeToEdge.setUp(
            defaultScrim, defaultScrimNight, window, decorView,
            lightSystemBarsSetup,
            darkSystemBarsSetup
        )
        // Edge-to-edge is applied before setContentView inflates the layout.
        edgeToEdge.applyWindow(window)

        _binding = bindingInflater(layoutInflater)
        setContentView(binding?.root)
        val dummyColor = ColorHelper.getColor(this, android.R.color.transparent)
        // From API 35 the status bar color setting has no effect, so the background is painted
        // from an insets listener instead.
        if (Build.VERSION.SDK_INT >= 35) {
            window.decorView.setOnApplyWindowInsetsListener(EdgeToEdgeListener(this))
            ViewInsetsCompat.setHandler(findViewById<View>(R.id.ContentFrame), WindowInsetsHandler(dummyColor, this))
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.statusBarColor = dummyColor
            ViewInsetsCompat.setHandler(findViewById<View>(R.id.ContentFrame), c_2(11))
        }

        val barWindow = window
        val viewHelper = ViewHelper(barWindow.decorView)
        val barAppearance: BarAppearance = if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(barWindow.insetsController, viewHelper)
            controller.window = barWindow
            controller
        } else if (Build.VERSION.SDK_INT >= 26) {
            InsetsControllerApi26(barWindow, viewHelper)
        } else {
            InsetsControllerBase(barWindow, viewHelper)
        }
        // false gives light status bar icons.
        barAppearance.setLightStatusBars(false)
        // API 33 and later use OnBackInvokedDispatcher. Older levels use OnBackPressedDispatcher,
        // bound to this lifecycle.
        if (Build.VERSION.SDK_INT >= 33) {
            BackDispatcher.register(onBackInvokedDispatcher, BackCallback(2, this))
        } else {
            onBackPressedDispatcher.addCallback(this, U_2(this))
        }
    }

    override fun onDestroy() {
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
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // On API 33 and later, visibility comes from the root insets; below that, from
        // isAcceptingText.
        val hasKey = if (Build.VERSION.SDK_INT >= 33) {
            val insets = RootInsets.of(v)
            insets != null && insets.impl.isVisible(8)
        } else {
            imm.isAcceptingText
        }
        if (hasKey) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            return true
        }
        return false
    }
}
