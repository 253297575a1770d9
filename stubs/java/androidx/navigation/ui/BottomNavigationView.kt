// Stand-in for androidx.navigation:navigation-ui (and -ktx) 2.7.7, which no registry here serves:
// the one function the main screen calls, NavigationBarView.setupWithNavController, with the
// library's behaviour. A tap on an item navigates to the destination with the item's id (one copy
// on top, popping back to the graph's start destination and keeping the popped tabs' state), and
// the item of the current destination (or of a graph holding it) is shown selected.
package androidx.navigation.ui

import android.view.Menu
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            options.setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
        }
        try {
            // Unlike the library, which also gives this navigation its default enter, exit and pop
            // animations, this stub navigates with none.
            navController.navigate(item.itemId, null, options.build())
            navController.currentDestination?.matches(item.itemId) == true
        } catch (e: IllegalArgumentException) {
            // No destination with the item's id: the tap is not taken.
            false
        }
    }
    // Held weakly, as the library does, so the controller does not keep a destroyed view alive.
    val viewRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
            val view = viewRef.get()
            if (view == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            // Dialogs and bottom sheets float over the tab they came from, which stays selected.
            if (destination is androidx.navigation.FloatingWindow) return
            val menu = view.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (destination.matches(item.itemId)) item.isChecked = true
            }
        }
    })
}

private fun NavDestination.matches(destId: Int): Boolean = hierarchy.any { it.id == destId }
