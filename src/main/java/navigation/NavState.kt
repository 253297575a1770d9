package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

// What androidx/room/E_2 (an R8 lambda group with navigation's lambdas) calls under the
// decompiled code's names, on androidx.navigation's NavDestination and NavGraph.

/** The object one of E_2's navigation factory lambdas creates; its origin is not known. */
class NavState

/** A destination's id is read as `.info.id`: the destination itself. */
val NavDestination.info: NavDestination
    get() = this

/** A graph's start destination is read as `.graphInfo.startId`: the graph itself. */
val NavGraph.graphInfo: NavGraph
    get() = this

/** NavGraph.startDestinationId. */
val NavGraph.startId: Int
    get() = startDestinationId

/** NavGraph.findNode(id). */
fun NavGraph.findDestination(id: Int): NavDestination? = findNode(id)
