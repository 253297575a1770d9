package app.profile

import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.decoder.DecoderInputBuffer

/**
 * ExoPlayer's SampleStream as ProfileInstallerHelper implements it (its empty stream), with
 * isReady, readData, maybeThrowError and skipData under the decompiled code's names.
 */
interface MediaStream {
    fun isEnabled(): Boolean
    fun read(formatHolder: FormatHolder?, buffer: DecoderInputBuffer, flags: Int): Int
    fun checkError()
    fun skip(byteCount: Long): Int
}
