/*
 * Lists two app taste variants, each paired with a lowercase string returned by getLowerName.
 * @Keep stops a code shrinker from removing or renaming the enum, and ENTRIES holds the constants
 * in declaration order.
 */
package com.galtabex.filmyar.data.model.general.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum AppTaste {
    Original("original"),
    Indian("indian");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String lowerName;

    AppTaste(String lowerName) {
        this.lowerName = lowerName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getLowerName() {
        return this.lowerName;
    }
}
