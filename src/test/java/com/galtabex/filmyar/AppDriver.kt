package com.galtabex.filmyar

import ads.AdsHelper
import android.app.Activity
import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import billinghelper.MyketBillingStandIn
import com.adivery.sdk.Adivery
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.premium.PremiumFragment
import com.galtabex.filmyar.ui.splash.SplashActivity
import ir.cafebazaar.poolakey.CafebazaarBillingStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resource.Resource
import standin.BackendServer
import java.time.Duration

/**
 * Drives the app as a device does under Robolectric: the server stand-in the app's base URLs point
 * at, the device's network, the launcher, and the main looper's clock.
 */
object AppDriver {
    /**
     * The server starts once per JVM on a free port, and its URL is set as a system property
     * before the first launch.
     */
    val server: BackendServer by lazy {
        BackendServer(0).start().also { System.setProperty("filmyar.server", it.url()) }
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    /** The device's network comes up: the app's network monitor hears it. */
    fun connectNetwork() {
        // Callbacks are fired only once the app has registered one; a change before that is never
        // heard.
        idleUntil { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        // This assumes the shadow reports an active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idleUntil { App.isNetworkConnected.value }
    }

    /** Runs the main looper and its clock until [done] holds. */
    fun idleUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        // The deadline is wall-clock time; each round moves the looper 100 ms and sleeps 10 ms so
        // other threads can run.
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            // This throws IllegalStateException("timed out"), which fails the test.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Starts the activity the manifest names as the launcher, as the home screen does ([extras]: as a notification does). */
    fun launch(extras: android.os.Bundle? = null): SplashActivity {
        // Touching [server] starts it, so the URL property is set before the splash screen reads
        // it.
        server
        // A new process: the values the app keeps for its process start over, as on a device.
        App.hasSubscribeFlow.value = false
        App.homeDialogShown = false
        AdsHelper.adShowing = false
        AdsHelper.videoAdLimiter = 0
        // Global ad listeners from earlier launches would still receive events.
        Adivery.clearListeners()
        // The manifest must name a launcher activity, or this throws.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras?.let { intent.putExtras(it) }
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** Starts the activity [from] asked for once it asks for one of class [type]; a finishing [from] then ends. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: android.content.Intent? = null
        idleUntil {
            // Peek only looks at the oldest start not yet taken. If it is of another class, this
            // waits until the timeout.
            next = shadowOf(from).peekNextStartedActivity()
            next?.component?.className == type.name
        }
        // This takes the start off the queue, so the next follow sees the one after it.
        shadowOf(from).nextStartedActivity
        // A [from] that called finish() gets the lifecycle the system would give it.
        return Robolectric.buildActivity(type, next).setup().get().also { if (from.isFinishing) close(from) }
    }

    /** The system's part once [activity] has finished: it is paused, stopped and destroyed. */
    fun close(activity: Activity) = InstrumentationRegistry.getInstrumentation().run {
        // The order is pause, stop, destroy, as the system ends an activity.
        callActivityOnPause(activity)
        callActivityOnStop(activity)
        callActivityOnDestroy(activity)
    }

    /** The launcher, then the main screen it leads to. */
    fun startToMain(): MainActivity {
        val splash = launch()
        connectNetwork()
        return follow(splash, MainActivity::class.java)
    }

    /** The texts a person sees in [view]: every shown TextView's text, in layout order. */
    fun visibleTexts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

    /** The destination the main screen's nav host shows. */
    fun shownFragment(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** The first shown view in [root] whose text is [text]. */
    fun findText(root: View, text: String): View? =
        if (!root.isShown) null
        else when (root) {
            is TextView -> root.takeIf { it.text?.toString() == text }
            is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
            else -> null
        }

    /** Waits for [text] to show in [root], then taps it as a finger does: the clickable view holding it. */
    fun tap(root: View, text: String) {
        idleUntil { findText(root, text) != null }
        var view = findText(root, text)!!
        // A view with no clickable ancestor reaches the window's root, whose parent is not a View,
        // and the cast throws.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A dialog that was dismissed counts as none.
     */
    val latestDialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Taps the plan [title] on the premium screen (opened from the toolbar's button when another
     * screen shows), then waits for the loading dialog to close or give way to [dialogText]'s.
     */
    fun tapPlan(main: MainActivity, title: String, dialogText: String? = null) {
        // The toolbar's button is clicked only when the premium screen is not already shown.
        if (shownFragment(main) !is PremiumFragment) main.findViewById<View>(R.id.btnPremium).performClick()
        var row: View? = null
        idleUntil {
            val plans = shownFragment(main)?.view?.findViewById<RecyclerView>(R.id.rvSubscriptions)
            row = plans?.children?.firstOrNull { it.findViewById<TextView>(R.id.titleText).text == title }
            row != null
        }
        row!!.findViewById<View>(R.id.button).performClick()
        // With no [dialogText] this waits until no dialog shows. Otherwise it waits until a shown
        // dialog holds that text.
        idleUntil { latestDialog?.let { dialogText in visibleTexts(it.window!!.decorView) } ?: (dialogText == null) }
    }

    /**
     * The process ends (with it the subscription state it held) and the main screen opens again:
     * returns it once its subscription check, run when the network comes up, has an answer.
     */
    fun restart(): MainActivity {
        // This is cleared before the new activity starts, so it begins unsubscribed as in a fresh
        // process.
        App.hasSubscribeFlow.value = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        connectNetwork()
        val check = main.premiumViewModel
        // checkOrderResult is used when it is set; activeSubscriptions is used only until then.
        idleUntil { (check.checkOrderResult.value ?: check.activeSubscriptions.value) is Resource.Success }
        return main
    }

    /** After a test: the subscription state it left, the stores' recorded purchases, the stand-in's clock. */
    fun endProcess() {
        App.hasSubscribeFlow.value = false
        MyketBillingStandIn.clear()
        CafebazaarBillingStandIn.clear()
        // Tests may shift the server's clock; the next test starts with no offset.
        server.clockOffsetSeconds = 0
    }
}
