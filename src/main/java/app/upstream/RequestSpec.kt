package app.upstream

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec

/**
 * ExoPlayer's DataSpec, built from the arguments of its package-private constructor as
 * app/drm/CacheEditor passes them (that constructor is what DataSpec.Builder.build() calls).
 */
fun RequestSpec(
    uri: Uri,
    uriPositionOffset: Long,
    httpMethod: Int,
    httpBody: ByteArray?,
    httpRequestHeaders: Map<String, String>,
    position: Long,
    length: Long,
    key: String?,
    flags: Int
): DataSpec = DataSpec.Builder()
    .setUri(uri)
    .setUriPositionOffset(uriPositionOffset)
    .setHttpMethod(httpMethod)
    .setHttpBody(httpBody)
    .setHttpRequestHeaders(httpRequestHeaders)
    .setPosition(position)
    .setLength(length)
    .setKey(key)
    .setFlags(flags)
    .build()
