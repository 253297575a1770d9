package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/** lifecycle-viewmodel-savedstate's SavedStateHandleSupport under R8's name (androidx/room/E_2). */
object v_2 {
    /** CreationExtras.createSavedStateHandle(). */
    @JvmStatic
    fun b(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()
}
