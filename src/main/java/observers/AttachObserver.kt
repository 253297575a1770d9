package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.StateRestarter

/**
 * The lifecycle observer androidx.savedstate's SavedStateRegistryImpl registers on attach, under
 * the R8-merged name app/dispatch/StateRestarter uses ([kind] is R8's selector): saving state is
 * allowed from ON_START and not after ON_STOP.
 */
class AttachObserver(@JvmField val kind: Int, private val target: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // A target of any other type throws ClassCastException on the first event.
        val restarter = target as StateRestarter
        if (event == Lifecycle.Event.ON_START) {
            restarter.enabled = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            restarter.enabled = false
        }
    }
}
