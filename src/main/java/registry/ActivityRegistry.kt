package registry

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import results.CallbackEntry

/**
 * androidx.activity's ActivityResultRegistry with the private maps app/dispatch/TaskDispatcher
 * reads: request code to key, key to callback, pending results, parsed pending results and
 * launched keys.
 */
abstract class ActivityRegistry : ActivityResultRegistry() {
    /**
     * Each instance starts with its own empty collections. ActivityResultRegistry's own code never
     * touches them, because they belong to this subclass.
     */
    @JvmField val rcToKey = HashMap<Int, String>()
    @JvmField val keyToCallback = HashMap<String, CallbackEntry>()
    @JvmField val pendingResults = Bundle()
    @JvmField val parsedPendingResults = HashMap<String, Any?>()
    @JvmField val launchedKeys = ArrayList<String>()
}
