package contracts

import androidx.activity.result.contract.ActivityResultContract

/** androidx.activity's ActivityResultContract.SynchronousResult (its value), as TaskDispatcher reads it. */
typealias ResultBox = ActivityResultContract.SynchronousResult<*>
