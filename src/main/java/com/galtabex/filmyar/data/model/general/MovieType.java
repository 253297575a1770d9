/*
 * Lists movie categories, each carrying a fixed int code (All 0, Film 1, Series 2) read through
 * getValue; ENTRIES holds the constants in declaration order.
 */
package com.galtabex.filmyar.data.model.general;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MovieType {
    All(0),
    Film(1),
    Series(2);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MovieType(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
