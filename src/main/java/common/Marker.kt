package common

/**
 * The lock object of androidx.savedstate's SavedStateRegistryImpl (a SynchronizedObject), under
 * the R8-merged name app/dispatch/StateRestarter creates it by; [kind] is R8's class selector.
 */
class Marker(@JvmField val kind: Int)
