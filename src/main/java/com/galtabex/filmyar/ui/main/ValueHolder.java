/*
 * Wraps one object reference that is fixed at construction.
 */
package com.galtabex.filmyar.ui.main;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
