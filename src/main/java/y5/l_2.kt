package y5

import androidx.lifecycle.LiveData
import livedata.needsRequest

/** The "does this LiveData need a request" helper under the name R8 gave it. */
object l_2 {
    /** See [livedata.needsRequest]. */
    @JvmStatic
    fun G(data: LiveData<*>): Boolean = data.needsRequest()
}
