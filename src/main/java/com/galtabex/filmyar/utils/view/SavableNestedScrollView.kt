package com.galtabex.filmyar.utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Declares no members, so it behaves exactly as NestedScrollView.
 */
class SavableNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
}
