package results

/**
 * androidx.activity's ActivityResultRegistry.CallbackAndContract (private there) as
 * app/dispatch/TaskDispatcher reads it: the callback a result goes to.
 */
class CallbackEntry(@JvmField val callback: Callback?) {
    /** ActivityResultCallback.onActivityResult, under the decompiled code's name. */
    fun interface Callback {
        fun onResult(value: Any?)
    }
}
