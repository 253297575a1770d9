package shadow

/** androidx.cardview's package-private CardViewDelegate: the card's background, the card and its shadow padding. */
interface CardDelegate {
    /**
     * Both values are untyped; callers cast them to the types they expect.
     */
    val background: Any?
    val cardHost: Any?
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
