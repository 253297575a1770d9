package start

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric, its host here (the README's start command runs it; it is not
 * part of the test suite): the server stand-in on a local port, the manifest's launcher, then the
 * main screen once the home feed is in. It prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("server stand-in: ${AppDriver.server.url()}")
        val splash = AppDriver.launch()
        show("screen", splash.javaClass.simpleName, AppDriver.visibleTexts(splash.window.decorView))
        AppDriver.connectNetwork()
        val main = AppDriver.follow(splash, MainActivity::class.java)
        val home = { fragment(main) }
        // If the feed never shows more than 5 texts, the timeout ends the wait without failing,
        // and the screens are printed as they are.
        runCatching { AppDriver.idleUntil { home()?.view?.let { AppDriver.visibleTexts(it).size > 5 } == true } }
        show("screen", main.javaClass.simpleName, AppDriver.visibleTexts(main.window.decorView))
        show("fragment", home()?.javaClass?.simpleName, home()?.view?.let { AppDriver.visibleTexts(it) }.orEmpty())
        AppDriver.latestDialog?.let { show("dialog", it.javaClass.simpleName, AppDriver.visibleTexts(it.window!!.decorView)) }
        AppDriver.server.stop()
    }

    /**
     * Null until the nav host exists; the primary navigation fragment is the one shown.
     */
    private fun fragment(main: MainActivity): Fragment? =
        (main.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun show(kind: String, name: String?, texts: List<String>) {
        println("== $kind: $name")
        texts.forEach { println("   $it") }
    }
}
