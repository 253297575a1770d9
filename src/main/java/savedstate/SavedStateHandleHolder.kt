package savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model one of androidx/room/E_2's initializer lambdas creates around a SavedStateHandle
 * (navigation's NavBackStackEntry.SavedStateViewModel, private there, probably).
 */
class SavedStateHandleHolder(@JvmField val handle: SavedStateHandle) : ViewModel()
