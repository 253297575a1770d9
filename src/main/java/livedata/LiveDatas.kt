package livedata

import androidx.lifecycle.LiveData
import resource.Resource

/**
 * Whether this request's data still has to be asked for: nothing asked yet (null) or the last
 * attempt failed. A request in flight or one that succeeded is not asked for again. The one
 * implementation behind `isNull`, `needsLoad`, `helpers.shouldRequest` and `y5.l_2.G`.
 */
fun LiveData<*>.needsRequest(): Boolean = value.let { it == null || it is Resource.Error<*> }

/** See [needsRequest]. */
fun LiveData<*>.needsLoad(): Boolean = needsRequest()

/** See [needsRequest]. */
fun LiveData<*>.isNull(): Boolean = needsRequest()
