/*
 * Bundles several unrelated helpers that share the four untyped fields owner, state, payload and
 * done, with each group of methods casting those fields to the types it expects. The groups are a
 * lazily cached preference string, editors for two disk caches, per-table reference counts guarded
 * by a lock, DRM license and provisioning requests sent over HTTP with redirect handling, a
 * spatializer capability check, and a rotation-matrix builder. An instance must be set up by the
 * matching constructor, or by a caller assigning the fields, before its group's methods are
 * called. Otherwise the casts throw. The meaning of done also depends on the group.
 */
package app.drm

import com.google.android.exoplayer2.audio.AudioAttributes as PlaybackAttributes
import app.cache.CacheEntry
import app.cache.CoilDiskCache
import com.google.android.exoplayer2.upstream.StatsDataSource
import app.common.PreferenceStore
import app.diskcache.LegacyCacheEntry
import app.diskcache.LegacyDiskCache
import app.diskcache.SafeOutputStream
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import okio.Path
import app.io.IoUtils
import com.google.android.exoplayer2.upstream.DataSource.Factory as DataSourceFactory
import app.upstream.RequestSpec
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.Uri
import android.opengl.Matrix
import android.text.TextUtils
import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.common.collect.ImmutableMap
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

/**
 * The unchecked casts suppressed here are those of owner to HashMap<String, String> in
 * requestLicense.
 */
@Suppress("UNCHECKED_CAST")
class CacheEditor {
    /**
     * Leaves every field null or false, so a caller must assign state and payload itself before
     * using the lock counters, the license methods or canSpatialize.
     */
    constructor()

    // These fields hold different objects depending on which constructor or caller set them up
    @JvmField
    var owner: Any? = null
    /**
     * Holds the cache entry being edited, the cached preference string, the ReentrantLock for the
     * counters, the DataSourceFactory for DRM requests, or the Spatializer, depending on the
     * group.
     */
    @JvmField
    var state: Any? = null
    /**
     * Holds the dirty flags of a cache edit, the preference key, the LongArray of per-table
     * counts, or the fallback license URL.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Means the preference has been read, a counter crossed zero at least once, the fallback
     * license URL is forced, or the Coil editor is closed, depending on the group.
     */
    @JvmField
    var done = false

    // editor for an entry of the file-based disk cache
    constructor(cache: LegacyDiskCache, entry: LegacyCacheEntry) {
        this.owner = cache
        this.state = entry
        // An entry that is already readable gets no dirty flags, which is why newOutputStream only
        // marks a flag when the entry is not readable.
        this.payload = if (entry.readable) null else BooleanArray(cache.valueCount) // dirty
    }

    // editor for an entry of Coil's disk cache
    constructor(cache: CoilDiskCache, entry: CacheEntry) {
        this.owner = cache
        this.state = entry
        // Two flags, one for each index that file() accepts, so only indices 0 and 1 are valid.
        this.payload = BooleanArray(2)
    }

    // single preference value, read lazily
    constructor(storage: PreferenceStore, key: String) {
        this.owner = storage
        // Rejects an empty key before it is stored, so every later preference lookup has a key.
        Assertions.checkNotEmpty(key)
        this.payload = key
    }

    fun getStoredValue(): String? {
        // The first call reads SharedPreferences and caches the result, including a null result.
        // Later calls return the cached value without reading again.
        if (!done) {
            done = true
            val storage = owner as PreferenceStore
            state = storage.getPreferences().getString(payload as String?, null)
        }
        return state as String?
    }

    fun setStoredValue(value: String?) {
        val storage = owner as PreferenceStore
        val prefs = storage.getPreferences().edit()
        prefs.putString(payload as String?, value)
        // state is updated here so that a cached read returns the new value at once, while apply()
        // writes the value in the background.
        prefs.apply()
        state = value
    }

    // per-table reference counts; returns true when a count leaves or reaches zero
    fun acquire(tableIds: IntArray): Boolean {
        // Increments each listed count under the lock it shares with release and returns true if
        // any count went from 0 to 1. For example, counts [0, 2] with ids [0, 1] become [1, 3] and
        // the method returns true. A repeated id is incremented once per occurrence.
        val lock = state as ReentrantLock
        lock.lock()
        return try {
            var result = false
            for (i in tableIds) {
                val counts = payload as LongArray
                val old = counts[i]
                counts[i] = old + 1
                if (old == 0L) {
                    result = true
                    // done only ever becomes true here and in release. Nothing in these methods
                    // resets it.
                    done = true
                }
            }
            result
        } finally {
            lock.unlock()
        }
    }

    /**
     * Mirrors acquire. It decrements each listed count and returns true if any count fell from 1
     * to 0. For example, counts [1, 1] with ids [0] become [0, 1] and the method returns true.
     */
    fun release(tableIds: IntArray): Boolean {
        val lock = state as ReentrantLock
        lock.lock()
        return try {
            var result = false
            for (i in tableIds) {
                val counts = payload as LongArray
                val old = counts[i]
                counts[i] = old - 1
                if (old == 1L) {
                    result = true
                    done = true
                }
            }
            result
        } finally {
            lock.unlock()
        }
    }

    @Throws(MediaDrmCallbackException::class)
    fun requestLicense(uuid: UUID, request: KeyRequest): ByteArray {
        var url: String? = request.licenseServerUrl
        // The URL supplied by the request is used unless done forces the fallback or the request's
        // URL is empty. In either of those cases the fallback URL in payload is used.
        if (done || TextUtils.isEmpty(url)) {
            url = payload as String?
        }
        if (!TextUtils.isEmpty(url)) {
            val headers = HashMap<String, String>()
            val playReadyUuid = C.PLAYREADY_UUID
            // The content type follows the DRM scheme: text/xml for PlayReady, application/json
            // for ClearKey, and application/octet-stream for any other UUID.
            headers["Content-Type"] = if (playReadyUuid == uuid) {
                "text/xml"
            } else if (C.CLEARKEY_UUID == uuid) {
                "application/json"
            } else {
                "application/octet-stream"
            }
            if (playReadyUuid == uuid) {
                headers["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            // owner is the shared map of extra headers. It is copied while holding its lock and
            // merged after the defaults, so an entry with the same name replaces Content-Type or
            // SOAPAction.
            synchronized(owner as HashMap<String, String>) {
                headers.putAll(owner as HashMap<String, String>)
            }
            return executeLicenseRequest(state as DataSourceFactory, url!!, request.data, headers)
        }
        // When neither URL is present, no request is made. The method throws a callback exception
        // built around Uri.EMPTY, with an IllegalStateException as its cause.
        val emptyHeaders = Collections.emptyMap<String, String>()
        val emptyUri = Uri.EMPTY
        Assertions.checkStateNotNull(emptyUri, "The uri must be set.")
        throw MediaDrmCallbackException(RequestSpec(emptyUri, 0L, 1, null, emptyHeaders, 0L, -1L, null, 0), emptyUri, ImmutableMap.of(), 0L, IllegalStateException("No license URL"))
    }

    @Throws(MediaDrmCallbackException::class)
    fun requestProvisioning(request: ProvisionRequest): ByteArray {
        // The request data is decoded as UTF-8 and appended as text. For example, a default URL U
        // and data bytes "abc" give "U&signedRequest=abc". The request is sent with no body and no
        // headers.
        val url = "${request.defaultUrl}&signedRequest=${Util.fromUtf8Bytes(request.data)}"
        return executeLicenseRequest(state as DataSourceFactory, url, null, Collections.emptyMap())
    }

    /**
     * Under the cache lock, marks the index dirty and returns its dirty path. It throws
     * IllegalStateException once commitEdit has closed this editor.
     */
    fun file(index: Int): Path {
        val cache = owner as CoilDiskCache
        return synchronized(cache) {
            check(!done) { "editor is closed" }
            (payload as BooleanArray)[index] = true
            val data = (state as CacheEntry).dirtyFiles[index]
            val fileSystem = cache.fileSystem
            // Opening and closing a sink creates an empty file, so the returned path always
            // exists.
            if (!fileSystem.exists(data)) IoUtils.closeQuietly(fileSystem.sink(data))
            data
        }
    }

    fun commitEdit(success: Boolean) {
        val cache = owner as CoilDiskCache
        synchronized(cache) {
            check(!done) { "editor is closed" }
            // The edit is only completed if this editor still owns the entry. done is set either
            // way, so any later call on this editor fails its check.
            if ((state as CacheEntry).currentEditor == this) {
                CoilDiskCache.completeEdit(cache, this, success)
            }
            done = true
        }
    }

    @Throws(IOException::class)
    fun discard() {
        // Ends the legacy edit with success set to false.
        LegacyDiskCache.completeEdit(owner as LegacyDiskCache, this, false)
    }

    fun newOutputStream(): OutputStream {
        val e = owner as LegacyDiskCache
        return synchronized(e) {
            val entry = state as LegacyCacheEntry
            // Only the entry's current editor may write. Any other editor gets
            // IllegalStateException.
            if (entry.currentEditor !== this) throw IllegalStateException()
            if (!entry.readable) (payload as BooleanArray)[0] = true
            val file = entry.getDirtyFile(0)
            var fos: FileOutputStream
            try {
                fos = FileOutputStream(file)
            } catch (notFound: FileNotFoundException) {
                val parent = e.directory
                parent.mkdirs()
                try {
                    fos = FileOutputStream(file)
                } catch (stillNotFound: FileNotFoundException) {
                    // If the second open also fails, the cache's NULL_OUTPUT_STREAM is returned
                    // instead of throwing.
                    return LegacyDiskCache.NULL_OUTPUT_STREAM
                }
            }
            SafeOutputStream(this, fos)
        }
    }

    fun canSpatialize(format: Format, audioAttributes: PlaybackAttributes): Boolean {
        val spatializer = state as Spatializer
        // An "audio/eac3-joc" format with 16 channels is checked as 12 channels. Every other
        // format uses its own channel count.
        val channelCount = if ("audio/eac3-joc" == format.sampleMimeType && format.channelCount == 16) 12 else format.channelCount
        val formatBuilder = AudioFormat.Builder()
            .setEncoding(2)
            .setChannelMask(Util.getAudioTrackChannelConfig(channelCount))
        // A sample rate of -1 is left off the builder.
        if (format.sampleRate != -1) {
            formatBuilder.setSampleRate(format.sampleRate)
        }
        return spatializer.canBeSpatialized(
            audioAttributes.audioAttributesV21.audioAttributes as AudioAttributes,
            formatBuilder.build()
        )
    }

    companion object {
        @JvmStatic
        @Throws(MediaDrmCallbackException::class)
        fun executeLicenseRequest(
            dataSourceFactory: DataSourceFactory,
            url: String,
            data: ByteArray?,
            headers: Map<String, String>
        ): ByteArray {
            // StatsDataSource records the last opened URI, the response headers and the bytes
            // read, which the error at the end reports.
            val source = dataSourceFactory.createDataSource()
            val licenseSource = StatsDataSource(source)
            Collections.emptyMap<String, String>()
            val uri = Uri.parse(url)
            Assertions.checkStateNotNull(uri, "The uri must be set.")
            var dataSpec = RequestSpec(uri, 0L, 2, data, headers, 0L, -1L, null, 1)
            var redirectCount = 0
            try {
                // Each pass opens the current spec, reads it in 4096-byte chunks, and returns the
                // collected bytes when the stream reaches its end.
                while (true) {
                    val openedSource = DataSourceInputStream(licenseSource, dataSpec)
                    try {
                        Util.SDK_INT
                        val buffer = ByteArray(4096)
                        val collector = ByteArrayOutputStream()
                        while (true) {
                            val read = openedSource.read(buffer)
                            if (read == -1) {
                                return collector.toByteArray()
                            }
                            collector.write(buffer, 0, read)
                        }
                    } catch (e: InvalidResponseCodeException) {
                        val responseCode = e.responseCode
                        var redirectUrl: String? = null
                        // Only HTTP 307 and 308 responses are followed, using the first Location
                        // header and at most 5 times, so there are at most six requests. Any other
                        // error response is rethrown.
                        if ((responseCode == 307 || responseCode == 308) && redirectCount < 5) {
                            val headerFields = e.headerFields
                            if (headerFields != null) {
                                val locationHeaders = headerFields["Location"]
                                if (locationHeaders != null && locationHeaders.isNotEmpty()) {
                                    redirectUrl = locationHeaders[0]
                                }
                            }
                        }
                        if (redirectUrl == null) throw e
                        redirectCount++
                        val builder = dataSpec.buildUpon()
                        builder.setUri(Uri.parse(redirectUrl))
                        // The rebuilt spec keeps the body and headers and changes only the URI.
                        dataSpec = builder.build()
                    } finally {
                        // Each attempt's stream is closed before the method returns or tries
                        // again.
                        Util.closeQuietly(openedSource)
                    }
                }
            } catch (e: Exception) {
                // Every failure, including a rethrown response error, is wrapped together with the
                // last spec and the recorded stats.
                throw MediaDrmCallbackException(dataSpec, checkNotNull(licenseSource.lastOpenedUri), licenseSource.responseHeaders, licenseSource.bytesRead, e)
            }
        }

        @JvmStatic
        fun buildRotationMatrix(rotationMatrix: FloatArray, rotationVector: FloatArray) {
            Matrix.setIdentityM(rotationMatrix, 0)
            val magnitude = Math.sqrt(
                (rotationVector[10] * rotationVector[10] + rotationVector[8] * rotationVector[8]).toDouble()
            ).toFloat()
            val cosT = rotationVector[10] / magnitude
            val sinT = rotationVector[8] / magnitude
            rotationMatrix[0] = cosT
            rotationMatrix[2] = sinT
            rotationMatrix[8] = -sinT
            rotationMatrix[10] = cosT
        }
    }
}
