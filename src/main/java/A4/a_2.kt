package A4

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** Dagger's scoping of a provider, under the name the hand-written components use. */
object a_2 {
    /** The provider's value, made once on the first get() and kept. */
    @JvmStatic
    fun <T> a(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}

typealias c_2<T> = dagger.internal.Factory<T>
