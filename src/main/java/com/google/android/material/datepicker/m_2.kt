package com.google.android.material.datepicker

/**
 * A Material date-picker class under R8's name, as app/ui/listeners/ClickDispatcher calls it
 * (case 5); which class and which method [g] are is not known.
 */
abstract class m_2 {
    abstract fun g()
}
