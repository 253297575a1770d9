package navigation

/** The object one of androidx/room/E_2's navigation factory lambdas creates; its origin is not known. */
class NavState
