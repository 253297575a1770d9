package coroutines

/** The type one of androidx/room/E_2's filter lambdas keeps (`it as? ReadOnlyCollection`); its origin is not known. */
interface ReadOnlyCollection
