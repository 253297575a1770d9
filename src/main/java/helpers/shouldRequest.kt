package helpers

import androidx.lifecycle.LiveData
import livedata.needsRequest

/** See [livedata.needsRequest]. */
fun shouldRequest(data: LiveData<*>): Boolean = data.needsRequest()
