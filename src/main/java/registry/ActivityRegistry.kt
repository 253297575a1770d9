package registry

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import results.CallbackEntry

/**
 * androidx.activity's ActivityResultRegistry with the private maps app/dispatch/TaskDispatcher
 * reads, under R8's names: [a] request code to key, [e] key to callback, [g] pending results,
 * [f] parsed pending results, [d] launched keys.
 */
abstract class ActivityRegistry : ActivityResultRegistry() {
    @JvmField val a = HashMap<Int, String>()
    @JvmField val e = HashMap<String, CallbackEntry>()
    @JvmField val g = Bundle()
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val d = ArrayList<String>()
}
