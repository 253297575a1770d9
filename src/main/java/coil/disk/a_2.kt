package coil.disk

import app.drm.CacheEditor
import okio.FileSystem

/**
 * Coil's DiskLruCache (internal to Coil) under R8's name, as app/drm/CacheEditor calls it:
 * [p] is its file system and [a] its completeEdit.
 */
abstract class a_2 {
    abstract val p: FileSystem

    protected abstract fun completeEdit(editor: CacheEditor, success: Boolean)

    companion object {
        @JvmStatic
        fun a(cache: a_2, editor: CacheEditor, success: Boolean) = cache.completeEdit(editor, success)
    }
}
