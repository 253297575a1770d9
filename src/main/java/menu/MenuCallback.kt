package menu

import androidx.appcompat.view.menu.MenuBuilder

/** appcompat's MenuPresenter.Callback (onCloseMenu, onOpenSubMenu) under the decompiled code's names. */
interface MenuCallback {
    fun onStateChanged(state: MenuBuilder?, closing: Boolean)
    fun onStateOpened(state: MenuBuilder?): Boolean
}
