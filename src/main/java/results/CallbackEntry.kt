package results

/**
 * androidx.activity's ActivityResultRegistry.CallbackAndContract (private there) as
 * app/dispatch/TaskDispatcher reads it: the callback a result goes to.
 */
class CallbackEntry(@JvmField val callback: Callback?) {
    /** ActivityResultCallback. */
    fun interface Callback {
        /**
         * [value] is untyped here, so a callback of any contract fits.
         */
        fun onActivityResult(value: Any?)
    }
}
