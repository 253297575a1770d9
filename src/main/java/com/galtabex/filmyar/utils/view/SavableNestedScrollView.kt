package com.galtabex.filmyar.utils.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView whose saved state (its scroll position) can be taken and given back from
 * outside: the home screen keeps one per film/series type.
 */
class SavableNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    public override fun onSaveInstanceState(): Parcelable = super.onSaveInstanceState()

    public override fun onRestoreInstanceState(state: Parcelable?) = super.onRestoreInstanceState(state)
}
