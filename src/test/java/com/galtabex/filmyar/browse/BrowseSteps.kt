package com.galtabex.filmyar.browse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.BackendServer
import java.nio.file.Files
import java.nio.file.Path

/* A person's steps on the main screen, on top of AppDriver: tabs, taps on a shown text, waits;
 * and a stand-in of a test's own. */

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.navHostMainFragment) as NavHostFragment).navController

/** Taps the bottom-navigation item [itemId]. */
fun MainActivity.tapTab(itemId: Int) {
    // Clicks the item's own view, so the selection goes through the bar's click handling as a
    // person's tap does.
    findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(itemId).performClick()
}

/** Waits until the shown screen is a [T] and shows every one of [texts]; returns it. */
inline fun <reified T : Fragment> MainActivity.awaitScreen(vararg texts: String): T {
    // A different fragment type, or a view not yet created, gives null, which the "== true" counts
    // as not ready.
    AppDriver.idleUntil {
        (AppDriver.shownFragment(this) as? T)?.view?.let { AppDriver.visibleTexts(it).containsAll(texts.toList()) } == true
    }
    return AppDriver.shownFragment(this) as T
}

/** The texts [fragment] shows. */
fun texts(fragment: Fragment): List<String> = AppDriver.visibleTexts(fragment.requireView())

/** Taps what shows [text] in [root]: the nearest clickable view holding it. */
fun tapText(root: View, text: String) {
    // Nothing holding the text fails at once, before any parent is searched.
    var view: View? = AppDriver.findText(root, text) ?: throw AssertionError("\"$text\" is not shown")
    // Climbs from the text to its parents, since a row's listener often sits on a container rather
    // than on the text; running past the root leaves null.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    (view ?: throw AssertionError("\"$text\" cannot be tapped")).performClick()
}

/** The texts each item of [list] shows, every item bound on its own (shown on screen or not). */
fun itemTexts(list: RecyclerView): List<List<String>> {
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Binds a fresh holder per position instead of reading laid-out children, so a list of 36
    // items gives 36 entries even when few fit on screen.
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        textsOf(holder.itemView)
    }
}

/**
 * Children in layout order; a view that is not VISIBLE drops together with everything it holds.
 */
private fun textsOf(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * A server stand-in of a test's own, serving the shipped data as [edit] changes it; the app started
 * in [withOwnStandIn] points at it. It can go [down] and come back [up] on the same port.
 */
class OwnStandIn(edit: (JsonObject) -> Unit) {
    /**
     * A temporary copy of the shipped data with [edit] applied; the shipped file itself is never
     * written.
     */
    private val data: Path = Files.createTempFile("standin", ".json").also { file ->
        val json = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).asJsonObject
        Files.writeString(file, json.also(edit).toString())
        file.toFile().deleteOnExit()
    }
    /**
     * Port 0 takes any free port; up() reuses it, so the URL the app was given still reaches the
     * server.
     */
    var server = serve(0)
        private set
    val url: String get() = server.url()

    private fun serve(port: Int): BackendServer {
        // The property is set only while the server starts, then put back, or cleared if it was
        // unset, even when start throws.
        val shipped = System.getProperty("standin.data")
        System.setProperty("standin.data", data.toString())
        try {
            return BackendServer(port).start()
        } finally {
            if (shipped == null) System.clearProperty("standin.data") else System.setProperty("standin.data", shipped)
        }
    }

    fun down() = server.stop()
    fun up() { server = serve(server.port()) }
}

fun withOwnStandIn(edit: (JsonObject) -> Unit = {}, block: (OwnStandIn) -> Unit) {
    AppDriver.server // started first, as it points the app at itself when it starts
    val shared = System.getProperty("filmyar.server")
    val own = OwnStandIn(edit)
    // Set before [block] runs, so an app it starts reads this server's URL.
    System.setProperty("filmyar.server", own.url)
    try {
        block(own)
    } finally {
        // Runs even when [block] fails, so the next app goes back to the shared server.
        own.down()
        System.setProperty("filmyar.server", shared)
    }
}

/**
 * The shipped data with a crowd of films: a copy of title 1 right after it, and "Echo 0" (inactive)
 * to "Echo 35", comedies and banners, with a copy of "Echo 1" right after it.
 */
fun crowded(data: JsonObject) {
    val titles = data.getAsJsonArray("titles")
    val crowd = titles.toMutableList()
    // A second title 1 at index 1, repeating the same id.
    crowd.add(1, crowd[0].deepCopy())
    for (n in 0..35) {
        // Each echo copies the first title, without its links and casts, and takes an id from 200
        // to 235.
        val echo = crowd[0].deepCopy().asJsonObject
        listOf("links", "casts").forEach { echo.remove(it) }
        echo.addProperty("id", 200 + n)
        echo.addProperty("name", "Echo $n")
        echo.addProperty("en_name", "Echo $n")
        echo.addProperty("is_active", n != 0)
        echo.add("genres", JsonParser.parseString("[3]"))
        crowd += echo
        // A same-id copy of Echo 1, placed right after it.
        if (n == 1) crowd += echo.deepCopy()
    }
    // Emptied and refilled in place, so the edit lands in the array that [data] holds.
    while (titles.size() > 0) titles.remove(0)
    crowd.forEach(titles::add)
}
