/*
 * Collects several unrelated callbacks and helpers that are chosen by the overridden interface and
 * by the constructor's mode value. When mode is 17, profile-installer results and diagnostics are
 * dropped; any other mode logs them. As a SampleStream it is always ready, and every read reports
 * end of stream at once. The instance methods apply window insets to view padding and push
 * CardView settings into its card background and shadow padding. The companion holds stateless
 * helpers: a binary search over newline-separated rule lines, ALPN protocol encoding and a Dalvik
 * check.
 */
package app.profile

import android.util.Log
import android.view.View
import okio.Buffer
import card.CardBackground
import androidx.cardview.widget.CardView
import card.CardMath
import compat.HostCallback
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.SampleStream
import events.EventDispatcher
import java.io.Serializable
import java.nio.charset.StandardCharsets
import listener.ValueListener
import com.google.android.exoplayer2.FormatHolder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.profileinstaller.ProfileInstaller
import okhttp3.Protocol
import shadow.CardDelegate
import state.StateListener
import viewcompat.InsetsCompat
import viewutil.InsetsPaddingListener
import viewutil.PaddingState

open class ProfileInstallerHelper(@JvmField val mode: Int) : SampleStream, HostCallback, StateListener, InsetsPaddingListener, MenuPresenter.Callback, ValueListener, EventDispatcher {
    private fun ignoreDiagnostic() {}

    private fun ignoreResult(code: Int, data: Serializable?) {}

    /**
     * Adds the insets to the values already held in padding instead of replacing them, and writes
     * the sums back into padding. Top is left as it is. In RTL the right inset goes into the start
     * (left) field, because setPaddingRelative reads left as start. For example, in LTR with left
     * 8 and insets.left 24, left becomes 32. The insets are returned unconsumed.
     */
    override fun applyInsetsPadding(view: View, insets: InsetsCompat, padding: PaddingState): InsetsCompat {
        padding.bottom = (padding.bottom + insets.bottom())
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        padding.left = (padding.left + (if (isRtl) insets.right() else insets.left()))
        padding.right = (padding.right + (if (isRtl) insets.left() else insets.right()))
        view.setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)
        return insets
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    /**
     * Mode 17 drops every result. Any other mode turns the code into its constant name and logs
     * it.
     */
    override fun onResult(code: Int, data: Serializable?) {
        when (mode) {
            17 -> {}
            else -> {
                // RESULT_META_FILE_REQUIRED_BUT_NOT_FOUND and any unlisted code log an empty message.
                val codeString = when (code) {
                    ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                    ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                    ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                    ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                    ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                    ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                    ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // These three codes log as errors. For them, data must be a Throwable or null, or
                // the cast throws ClassCastException.
                when (code) {
                    ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND,
                    ProfileInstaller.RESULT_IO_EXCEPTION,
                    ProfileInstaller.RESULT_PARSE_EXCEPTION -> {
                        Log.e("ProfileInstaller", codeString, data as Throwable?)
                    }
                    else -> {
                        Log.d("ProfileInstaller", codeString)
                    }
                }
            }
        }
    }

    override fun isReady(): Boolean = true

    /**
     * Ignores formatHolder and readFlags and marks every buffer as end of stream. Together with
     * isReady returning true, a reader sees the stream end on its first read.
     */
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    /**
     * Logs the same fixed message on every call unless mode is 17.
     */
    override fun onDiagnostic() {
        when (mode) {
            17 -> {}
            else -> {
                val message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
                Log.d("ProfileInstaller", message)
            }
        }
    }

    override fun maybeThrowError() {}

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false

    override fun skipData(positionUs: Long): Int = 0

    open fun getScale(width: Float): Float = 1f

    /**
     * Copies the given radius and the CardView's two flags into the background only when one of
     * them differs, then recomputes its bounds and redraws it. Without compat padding, the shadow
     * padding is zeroed. With it, the padding is rounded up to whole pixels, so 3.2 becomes 4.
     */
    open fun updateCardInsets(holder: CardDelegate, minimumHeight: Float) {
        val cardBackground = holder.background as CardBackground
        val cardHost = holder.cardHost as CardView
        val useCompatPadding = cardHost.useCompatPadding
        val preventCornerOverlap = cardHost.preventCornerOverlap

        val currentRadius = minimumHeight
        val currentCompat = useCompatPadding
        val currentOverlap = preventCornerOverlap
        val changed = currentRadius != cardBackground.cornerRadius ||
                cardBackground.useCompatPadding != currentCompat ||
                cardBackground.preventCornerOverlap != currentOverlap
        if (changed) {
            cardBackground.cornerRadius = minimumHeight
            cardBackground.useCompatPadding = useCompatPadding
            cardBackground.preventCornerOverlap = preventCornerOverlap
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }

        if (!cardHost.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
            return
        }

        // Read after the update above, so the radius here is the one just set.
        val cardBackgroundForPadding = holder.background as CardBackground
        val radius = cardBackgroundForPadding.cornerRadius
        val shadowSize = cardBackgroundForPadding.shadowSize
        val overlap = cardHost.preventCornerOverlap

        val hPadValue = CardMath.horizontalPadding(radius, shadowSize, overlap).toDouble()
        val hPad = Math.ceil(hPadValue).toInt()
        val vPad = Math.ceil(CardMath.verticalPadding(radius, shadowSize, overlap).toDouble()).toInt()
        holder.setShadowPadding(hPad, vPad, hPad, vPad)
    }

    companion object {
        /**
         * Binary search over the sorted, newline-separated lines of [name] for the line
         * equal to the entries of [rules] from [ruleIndex] on, joined with '.'.
         * Returns that line, or null when there is none.
         */
        @JvmStatic
        fun findMatchingRule(name: ByteArray, rules: Array<ByteArray>, ruleIndex: Int): String? {
            // Each loop narrows [low, high) to the lines before or after the one holding mid. The
            // scan relies on each line being at least one byte long and ending with '\n'.
            var low = 0
            var high = name.size
            while (low < high) {
                // Step back from the midpoint to the start of its line.
                var mid = (low + high) / 2
                // Stopping at -1 means mid was on the first line, which starts at offset 0.
                while (mid > -1 && name[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var lineSize = 1
                while (name[lineStart + lineSize] != '\n'.code.toByte()) {
                    lineSize++
                }
                val lineEnd = lineStart + lineSize

                var currentRule = ruleIndex
                var expectDot = false
                var charLineIndex = 0
                var bytesCompared = 0
                var result = 0
                // Compares the key and the line byte by byte as unsigned values and puts a '.'
                // between consecutive rules. Setting charLineIndex to -1 makes it 0 after the dot
                // step. For rules ["b","c"] against the line "b.c", 'b', '.' and 'c' all match,
                // and the loop stops when all 3 line bytes are used, with result 0.
                while (true) {
                    val ruleByte = if (expectDot) {
                        expectDot = false
                        '.'.code
                    } else {
                        rules[currentRule][charLineIndex].toInt() and 0xff
                    }
                    result = ruleByte - (name[lineStart + bytesCompared].toInt() and 0xff)
                    if (result != 0) {
                        break
                    }
                    bytesCompared++
                    charLineIndex++
                    if (bytesCompared == lineSize) {
                        break
                    }
                    if (rules[currentRule].size != charLineIndex) {
                        continue
                    }
                    if (currentRule == rules.size - 1) {
                        break
                    }
                    currentRule++
                    expectDot = true
                    charLineIndex = -1
                }

                // A positive result means the key sorts after this line, so the search moves past
                // it. A negative one means it sorts before, so high drops to mid. On a matching
                // prefix, the unmatched rule bytes are weighed against the unmatched line bytes.
                // Equal counts give a match. More rule bytes mean the key is longer, so the search
                // moves on. Fewer rule bytes make it search before the line.
                if (result >= 0) {
                    if (result > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    val comparisonLen = lineSize - bytesCompared
                    var rulesSize = rules[currentRule].size - charLineIndex
                    for (i in (currentRule + 1) until rules.size) {
                        rulesSize = rulesSize + rules[i].size
                    }
                    if (rulesSize >= comparisonLen) {
                        if (rulesSize <= comparisonLen) {
                            return String(name, lineStart, lineSize, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }

            return null
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val filtered = protocols.filter { it != Protocol.HTTP_1_0 }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.toString())
            }
            return names
        }

        /**
         * The ALPN header is a length-prefixed list of protocols with each 8-bit length
         * followed by that many bytes.
         */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // writeByte keeps only the low 8 bits of the length. The length counts chars, which
            // equals bytes for these ASCII names. [HTTP_1_1, HTTP_2] encodes as 8, "http/1.1", 2,
            // "h2". readByteArray drains the whole buffer.
            val buffer = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // Compares the VM name property. A missing property gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }
}
