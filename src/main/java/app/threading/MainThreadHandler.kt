/*
 * Builds a Handler whose messages are asynchronous, so sync barriers do not hold them back. The
 * companion's init makes one for the main looper and wraps it as a coroutine dispatcher.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // runCatching swallows any reflection or construction error, and the dispatcher it
            // builds is not kept.
            runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
        }

        // Builds an asynchronous handler: Handler.createAsync on API 28+, else the hidden async constructor
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // On API 28 and later, the static createAsync is looked up by reflection and invoked
            // with a null receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper)
                return handler as Handler
            }
            // On earlier releases, this uses the constructor whose boolean makes messages
            // asynchronous. If that constructor is absent, an ordinary synchronous Handler is
            // returned.
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
    }
}
