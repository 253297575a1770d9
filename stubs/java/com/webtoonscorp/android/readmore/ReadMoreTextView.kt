// Stand-in for the ReadMoreTextView library (com.webtoonscorp.android:readmore-view, not served
// here): a TextView that shows at most readMoreMaxLines lines of its text, ending in "… more",
// and the whole text followed by "less" when expanded. A click on the view toggles between the
// two. Only the library's Kotlin/Java API is covered (no XML attributes).
package com.webtoonscorp.android.readmore

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Tells when the view was expanded or collapsed. */
    fun interface OnStateChangeListener {
        fun onStateChange(expanded: Boolean)
    }

    // The text as set, kept whole; the view shows it shortened or with the toggle label added.
    private var fullText: CharSequence = ""
    private var ready = false
    private var stateListener: OnStateChangeListener? = null

    /** Lines shown while collapsed. */
    var readMoreMaxLines: Int = 2
        set(value) {
            field = value
            update()
        }

    /** The label that ends the collapsed text. */
    var readMoreText: CharSequence = "more"
        set(value) {
            field = value
            update()
        }

    /** The label that ends the expanded text. */
    var readLessText: CharSequence = "less"
        set(value) {
            field = value
            update()
        }

    /** Whether the whole text is shown. */
    var isExpanded: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            update()
            stateListener?.onStateChange(value)
        }

    init {
        ready = true
        fullText = super.getText() ?: ""
        setOnClickListener { if (isExpandable()) toggle() }
        update()
    }

    fun toggle() {
        isExpanded = !isExpanded
    }

    /** Whether the text needs more than readMoreMaxLines lines at the current width. */
    fun isExpandable(): Boolean {
        val width = textWidth()
        return width > 0 && layoutOf(fullText, width).lineCount > readMoreMaxLines
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        stateListener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!ready) {
            super.setText(text, type)
            return
        }
        fullText = text ?: ""
        update()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { update() }
    }

    private fun textWidth(): Int = width - compoundPaddingLeft - compoundPaddingRight

    private fun update() {
        if (!ready) return
        val shown: CharSequence = when {
            // Until the view has a width, or when the text fits, it is shown as it is.
            !isExpandable() -> fullText
            isExpanded -> SpannableStringBuilder(fullText).append(' ').append(label(readLessText))
            else -> collapsed(textWidth())
        }
        super.setText(shown, BufferType.SPANNABLE)
    }

    // The longest start of the text that fits in readMoreMaxLines lines together with "… more".
    private fun collapsed(width: Int): CharSequence {
        val suffix = SpannableStringBuilder("\u2026 ").append(label(readMoreText))
        var end = layoutOf(fullText, width).getLineEnd(readMoreMaxLines - 1)
        while (end > 0) {
            val start = fullText.subSequence(0, end).trimEnd()
            val candidate = SpannableStringBuilder(start).append(suffix)
            if (layoutOf(candidate, width).lineCount <= readMoreMaxLines) return candidate
            end = start.length - 1
        }
        return suffix
    }

    private fun label(text: CharSequence): CharSequence =
        SpannableStringBuilder(text).apply {
            setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    private fun layoutOf(text: CharSequence, width: Int): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .build()
}
