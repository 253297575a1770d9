package tasklisteners

// Play services Tasks' OnCanceledListener, OnFailureListener and OnSuccessListener (not served
// here), as app/tasks/sync/CountDownListener implements them.

interface CanceledListener {
    fun onCanceled()
}

interface FailureListener {
    fun onFailure(e: Exception)
}

interface SuccessListener {
    fun onSuccess(result: Any?)
}
