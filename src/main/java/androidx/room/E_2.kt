/*
 * Packs many one-argument functions into one class, picked by an immutable kind, so one instance
 * can stand in for a lambda wherever a Function1 is expected. The functions cover statement
 * stepping and row collection, DAO and DataStore helpers, context unwrapping, navigation tree
 * walks and view-tag lookups. F_2's execSQL, for example, uses kind 0 to step a statement once.
 * Calls share no state.
 */
package androidx.room

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.createSavedStateHandle
import com.adivery.sdk.H0_2
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.local.AppDao_Impl
import androidx.datastore.preferences.core.emptyPreferences
import coroutines.ReadOnlyCollection
import java.lang.ref.WeakReference
import models.ModelHost
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination
import navigation.NavState
import androidx.navigation.NavController
import savedstate.SavedStateHandleHolder
import androidx.sqlite.SQLiteConnection as Connection
import androidx.sqlite.SQLiteStatement as Statement
import androidx.lifecycle.viewmodel.CreationExtras

// Runs one of several small functions, chosen by [kind].
class E_2(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each value of [kind] selects a fixed function, and value must have the type that case casts to,
     * or a ClassCastException is thrown.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Statement).step()
        1 -> {
            val statement = value as Statement
            // Steps through every row and collects column 0 narrowed to Int; the set drops
            // duplicates, and no rows gives an empty set.
            buildSet {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        2 -> value == null
        3 -> H0_2.a(value as Void?)
        4 -> AppDao_Impl.queryAllMovies(value as Connection)
        // DataStoreManager's corruption handler: a corrupt file is replaced by empty preferences.
        5 -> (value as CorruptionException).let { emptyPreferences() }
        6 -> value as? ReadOnlyCollection
        7 -> 500L
        // Formats one byte as two lowercase hex digits: 10 gives 0a, and -1 gives ff.
        8 -> "%02x".format(value as Byte)
        // Unwraps one level of ContextWrapper; any other value gives null.
        9 -> (value as? ContextWrapper)?.baseContext
        10 -> (value as? ContextWrapper)?.baseContext
        11 -> NavState()
        12 -> (value as? ContextWrapper)?.baseContext
        13 -> value as? Activity
        14 -> (value as NavDestination).parent
        15 -> {
            val destination = value as NavDestination
            if (destination is NavGraph) {
                // A graph looks up its start destination id; a plain destination gives null.
                destination.findNode(destination.startDestinationId)
            } else {
                null
            }
        }
        // Moves up to the parent only when that parent is itself a View, otherwise null.
        16 -> (value as View).parent as? View
        17 -> {
            // The tag may hold the controller directly or inside a WeakReference, which gives null
            // once cleared.
            val tag = (value as View).getTag(R.id.nav_controller_view_tag)
            when (tag) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
        }
        18 -> ModelHost.ViewModelFactory()
        19 -> SavedStateHandleHolder((value as CreationExtras).createSavedStateHandle())
        20 -> {
            val destination = value as NavDestination
            val parent = destination.parent
            // Gives the parent only when this destination is its start destination; a root or a
            // non-start child gives null.
            if (parent == null || parent.startDestinationId != destination.id) null else parent
        }
        21 -> {
            val destination = value as NavDestination
            val parent = destination.parent
            if (parent == null || parent.startDestinationId != destination.id) null else parent
        }
        else -> (value as NavDestination).id
    }

}
