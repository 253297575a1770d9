/*
 * Holds a saved-state owner and a one-shot attach callback, and lets them be attached once. The
 * full constructor fills owner, callback, a Marker and an empty insertion-ordered map, and sets
 * enabled. The empty constructor leaves every field null or false. attach() must run while the
 * owner's lifecycle is still INITIALIZED: it runs the callback, then registers an AttachObserver
 * holding this instance.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import common.Marker
import observers.AttachObserver
import androidx.savedstate.SavedStateRegistryOwner
import java.io.Serializable
import java.util.LinkedHashMap

class StateRestarter {
    @JvmField var owner: SavedStateRegistryOwner? = null
    @JvmField var attachCallback: (() -> Unit)? = null
    @JvmField var helper: Marker? = null
    @JvmField var attached = false
    @JvmField var consumed = false
    @JvmField var pending: Serializable? = null
    @JvmField var extra: Cloneable? = null

    @JvmField var enabled = false

    constructor(lifecycleOwner: SavedStateRegistryOwner, attachCallback: () -> Unit) {
        helper = Marker(14)
        pending = LinkedHashMap<Any?, Any?>()
        owner = lifecycleOwner
        this.attachCallback = attachCallback
        enabled = true
    }

    /**
     * With this constructor, owner and attachCallback stay null, so attach() throws at the first
     * non-null assertion.
     */
    constructor()

    /** Runs the attach callback and registers the lifecycle observer; allowed once, while the owner is still initializing. */
    fun attach() {
        val owner = owner!!
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        check(!attached) { "SavedStateRegistry was already attached." }
        // attached is set only after the callback and observer registration both succeed, so a
        // throwing callback leaves the restarter attachable again.
        attachCallback!!.invoke()
        owner.lifecycle.addObserver(AttachObserver(0, this))
        attached = true
    }

}
