package relay

/** The task whose receiver the last case of app/dispatch/TaskDispatcher hands a result to. */
class RelayTask(@JvmField val receiver: Any?)
