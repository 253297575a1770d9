package callbacks

/** A no-argument callback: Kotlin's `() -> Unit` under the name the decompiled code gives it. */
typealias AttachCallback = () -> Unit
