package models

/**
 * The holder of the view model one of androidx/room/E_2's initializer lambdas creates
 * (navigation's NavControllerViewModel, internal there, probably).
 */
class ModelHost {
    /**
     * Empty: it holds no state and serves only as a type.
     */
    class ViewModelFactory
}
