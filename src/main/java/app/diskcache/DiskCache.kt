package app.diskcache

import app.drm.CacheEditor
import java.io.File
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

// A DiskLruCache (JakeWharton's, not served here) as app/drm/CacheEditor, its editor, calls it.

/** The cache: values per entry, its directory, and completeEdit for an editor's commit or abort. */
abstract class LegacyDiskCache {
    abstract val valueCount: Int
    abstract val directory: File

    @Throws(IOException::class)
    protected abstract fun complete(editor: CacheEditor, success: Boolean)

    companion object {
        // Static, so callers reach the protected complete through the cache. It may throw
        // IOException while committing or discarding.
        @JvmStatic
        @Throws(IOException::class)
        fun completeEdit(cache: LegacyDiskCache, editor: CacheEditor, success: Boolean) = cache.complete(editor, success)

        /** Where writes go when an entry's file cannot be opened: nowhere. */
        @JvmField
        val NULL_OUTPUT_STREAM: OutputStream = object : OutputStream() {
            // Each byte is dropped. OutputStream's bulk writes go through this method, so they are
            // dropped as well.
            override fun write(b: Int) {}
        }
    }
}

/** An entry: whether it has been published, the editor attached to it, and its dirty files. */
abstract class LegacyCacheEntry {
    /**
     * This stays false until the entry has been published once.
     */
    abstract val readable: Boolean
    /**
     * This is null while no edit is open on the entry.
     */
    abstract val currentEditor: CacheEditor?
    abstract fun getDirtyFile(index: Int): File
}

/** The output stream an editor hands out for one value: writes through to [out]. */
class SafeOutputStream(editor: CacheEditor, out: OutputStream) : FilterOutputStream(out)
