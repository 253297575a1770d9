package delivery

import java.io.Serializable

/** A receiver of one result code and value, as the last case of app/dispatch/TaskDispatcher delivers them. */
interface ValueReceiver {
    /**
     * Receives a result code together with an optional Serializable value, which may be null.
     */
    fun receive(code: Int, value: Serializable?)
}
