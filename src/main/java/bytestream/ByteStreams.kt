package bytestream

import okio.BufferedSink
import okio.Sink
import okio.buffer

/** okio's Okio.buffer(sink), as app/network/RequestInterceptor calls it. */
object ByteStreams {
    @JvmStatic
    fun buffer(sink: Sink): BufferedSink = sink.buffer()
}
