package app.io

import java.io.Closeable

/** Coil's closeQuietly (internal to Coil), as app/drm/CacheEditor calls it. */
object IoUtils {
    /** Closes [closeable], ignoring checked exceptions; runtime exceptions still propagate. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            // Runtime exceptions are rethrown so programming errors are not hidden; only checked
            // exceptions are swallowed.
            throw e
        } catch (_: Exception) {
        }
    }
}
